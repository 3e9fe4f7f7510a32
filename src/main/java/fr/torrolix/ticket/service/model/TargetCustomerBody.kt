/*
 * Response body holding the customers key in a private list that stays null when the JSON lacks
 * it.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.http.model.ErrorBody

class TargetCustomerBody : ErrorBody() {
    @SerializedName("customers")
    private val customers: List<CustomersItem>? = null
}

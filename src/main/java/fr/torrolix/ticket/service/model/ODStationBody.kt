/*
 * Payload of the origin-destination stops calls.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.common.model.origindestination.ODStation

class ODStationBody : ErrorBody() {
    @SerializedName("stations")
    var stations: List<ODStation>? = null
}

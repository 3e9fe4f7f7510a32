/*
 * Payload of the getCards call: the saved payment cards.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.common.model.payment.Card

class CardBody : ErrorBody() {
    @SerializedName("cards")
    var cards: List<Card>? = null
}

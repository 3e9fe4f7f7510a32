/*
 * Envelope of the subscription card update.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class UpdateCardResponse : BaseResponse<UpdateCardBody>()

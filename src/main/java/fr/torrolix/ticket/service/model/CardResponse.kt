/*
 * Envelope of the getCards call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class CardResponse : BaseResponse<CardBody>()

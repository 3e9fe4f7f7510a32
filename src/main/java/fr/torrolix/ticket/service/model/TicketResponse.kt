/*
 * Envelope of the wallet tickets call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class TicketResponse : BaseResponse<TicketBody>()

/*
 * Envelope of the order history call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class HistoryResponse : BaseResponse<HistoryBody>()

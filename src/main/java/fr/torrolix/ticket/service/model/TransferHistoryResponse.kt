/*
 * Envelope of the transfer history call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class TransferHistoryResponse : BaseResponse<TransferHistoryBody>()

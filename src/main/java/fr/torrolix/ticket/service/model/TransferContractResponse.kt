/*
 * Envelope of the transferContract call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class TransferContractResponse : BaseResponse<TransferContractBody>()

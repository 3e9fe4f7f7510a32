/*
 * Envelope of the acquireContract call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class AcquireContractResponse : BaseResponse<AcquireContractBody>()

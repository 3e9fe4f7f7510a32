/*
 * Envelope of the releaseContract call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class ReleaseContractResponse : BaseResponse<ReleaseContractBody>()

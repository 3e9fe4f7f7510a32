/*
 * Envelope of the last submission by products call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class GetLastSubmissionByProductsResponse : BaseResponse<GetLastSubmissionByProductsBody>()

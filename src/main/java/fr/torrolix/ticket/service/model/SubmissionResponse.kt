/*
 * Envelope of the createDocumentsSubmission call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class SubmissionResponse : BaseResponse<SubmissionBody>()

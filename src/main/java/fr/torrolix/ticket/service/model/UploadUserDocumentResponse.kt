/*
 * Envelope of the document upload.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class UploadUserDocumentResponse : BaseResponse<UploadUserDocumentBody>()

/*
 * Envelope of the document download URL call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class GetDocumentDownloadUrlResponse : BaseResponse<GetDocumentDownloadUrl>()

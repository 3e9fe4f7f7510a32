/*
 * Envelope of the media upload.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class UploadPictureResponse : BaseResponse<UploadPictureBody>()

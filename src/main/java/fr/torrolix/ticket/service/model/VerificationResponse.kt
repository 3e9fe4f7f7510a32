/*
 * Envelope of the verification e-mail and disable-profile calls.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class VerificationResponse : BaseResponse<VerificationResponseBody>()

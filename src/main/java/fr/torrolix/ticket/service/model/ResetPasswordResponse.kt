/*
 * Envelope of the password reset call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class ResetPasswordResponse : BaseResponse<ResetPasswordBody>()

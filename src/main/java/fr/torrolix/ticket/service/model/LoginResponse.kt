/*
 * Envelope of the login, getUser and update calls.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class LoginResponse : BaseResponse<LoginBody>()

/*
 * Envelope of the logout call; its payload carries only a message.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse
import fr.torrolix.ticket.common.http.model.ErrorBody

class LogoutResponse : BaseResponse<ErrorBody>()

/*
 * Envelope of the token introspection call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class IntrospectTokenResponse : BaseResponse<IntrospectTokenBody>()

/*
 * Envelope of the networks call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class NetworkResponse : BaseResponse<NetworkBody>()

/*
 * Envelope of the network documents call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class NetworkDocumentsResponse : BaseResponse<NetworkDocumentsBody>()

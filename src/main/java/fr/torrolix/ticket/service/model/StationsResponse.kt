/*
 * Envelope of the client's stations call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class StationsResponse : BaseResponse<StationsBody>()

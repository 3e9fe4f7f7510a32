/*
 * Envelope of the origin-destination stops calls.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class ODStationResponse : BaseResponse<ODStationBody>()

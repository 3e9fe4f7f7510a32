/*
 * Envelope of the sendGeolocation call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class LocationResponse : BaseResponse<LocationBody>()

/*
 * Payload of the sendGeolocation call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.ErrorBody

class LocationBody : ErrorBody()

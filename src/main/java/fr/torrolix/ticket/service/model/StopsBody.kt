/*
 * Payload of the network stops call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.ErrorBody

class StopsBody : ErrorBody()

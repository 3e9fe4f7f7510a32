/*
 * Payload of the client's stations call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.ErrorBody

class StationsBody : ErrorBody()

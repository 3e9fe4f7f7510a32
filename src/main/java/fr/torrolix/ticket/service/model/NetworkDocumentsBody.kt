/*
 * Payload of the network documents call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.ErrorBody

class NetworkDocumentsBody : ErrorBody()

/*
 * Payload of the card removal.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.ErrorBody

class UnregisteredCardBody : ErrorBody()

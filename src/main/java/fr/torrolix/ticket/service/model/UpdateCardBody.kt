/*
 * Payload of the subscription card update.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.ErrorBody

class UpdateCardBody : ErrorBody()

/*
 * Envelope of the ticket attestation call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class TicketAttestationResponse : BaseResponse<TicketAttestationResponseBody>()

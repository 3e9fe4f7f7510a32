/*
 * Envelope of the punchTicket call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class ValidationResponse : BaseResponse<ValidationBody>()

/*
 * Envelope of the wallet validation call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class ValidationV2Response : BaseResponse<ValidationV2Body>()

/*
 * Envelope of the orbs call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class OrbsResponse : BaseResponse<OrbsBody>()

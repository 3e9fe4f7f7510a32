/*
 * Envelope of the blueprints call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class BlueprintResponse : BaseResponse<BlueprintBody>()

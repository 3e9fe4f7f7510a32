/*
 * Response mapping the "blueprints" JSON array to blueprints, null when the key is missing.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName

import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.common.model.Blueprint

class BlueprintBody : ErrorBody() {
    @SerializedName("blueprints")
    var blueprints: List<Blueprint>? = null
}

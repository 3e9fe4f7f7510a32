/*
 * Maps the JSON key "circles" onto circles, a nullable list of Orbs.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName

import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.common.model.Orbs

class OrbsBody(@SerializedName("circles") val circles: List<Orbs>?) : ErrorBody()

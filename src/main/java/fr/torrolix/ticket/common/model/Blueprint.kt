/*
 * A ticket blueprint of the wallet service: display data, feature flags and the algorithm with its
 * config. The images may be filled in later from the blueprint's network.
 */
package fr.torrolix.ticket.common.model

import fr.torrolix.ticket.common.algorithm.Algorithm

class Blueprint(
    val id: String,
    val revisionOf: String?,
    val name: String?,
    val description: String?,
    val vendor: String?,
    val networkId: String?,
    var backgroundImage: String?,
    var ticketImage: String?,
    val offlineEnabled: Boolean,
    val alwaysActive: Boolean?,
    val transferEnabled: Boolean,
    val priority: Int?,
    val algorithm: Algorithm,
    val config: Config,
    val createdAt: String?,
    val deletedAt: String?
)

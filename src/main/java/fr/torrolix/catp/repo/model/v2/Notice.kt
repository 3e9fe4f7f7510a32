/*
 * Describes a notice with start and end times as strings, a recurrence list, a link type and
 * target, and ImageNotice images. Every field is optional, and the fields carry no name
 * annotations.
 */
package fr.torrolix.catp.repo.model.v2

data class Notice(
    var created_at: Long? = null,
    var deleted_at: Long? = null,
    var ending_at: String? = null,
    var link_type: String? = null,
    var link_target: String? = null,
    var id: Int? = null,
    var images: List<ImageNotice>? = null,
    var network_id: Int? = null,
    var recurrence: List<String>? = null,
    var starting_at: String? = null,
    var timestamp: String? = null,
    var updated_at: Int? = null
)

/*
 * Links a notice image to its Media and ratio; only media is required.
 */
package fr.torrolix.catp.repo.model.v2

data class ImageNotice(
    var created_at: Long? = null,
    var id: Int? = null,
    var media_id: Int? = null,
    var media: Media,
    var ratio: String? = null,
    var updated_at: Long? = null
)

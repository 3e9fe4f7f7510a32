/*
 * Describes a stored file by name, mimetype and url; id defaults to 0.
 */
package fr.torrolix.catp.repo.model.v2

data class Media(
    var created_at: String,
    var filename: String,
    var id: Int = 0,
    var mimetype: String,
    var name: String,
    var updated_at: String,
    var url: String
)

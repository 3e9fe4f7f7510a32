/*
 * Holds one document attached to a ticket request, with its review status, comment and expiry. It
 * can also point to a local file chosen for upload.
 */
package app.documents3

import android.os.Parcelable
import fr.torrolix.ticket.common.model.DocumentSubmissionType
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.io.File
import java.util.Date
import java.util.UUID

@Parcelize
data class RequestDocument(
    val id: String?,
    var status: RequestStatus?,
    val comment: String?,
    val name: String?,
    val url: String?,
    val type: DocumentSubmissionType?,
    val expiresAt: Date?,
    val createdAt: Date?,
    /**
     * Generated when the mapper builds the document and written to the parcel, so the document
     * restored after a recreation still matches the UUID the PDF picker returns.
     */
    val uuid: String = UUID.randomUUID().toString(),
) :
    Parcelable {

    /**
     * Never written to the parcel, so it comes back null after a round trip.
     */
    @IgnoredOnParcel
    var filePath: String? = null

    /**
     * Gives only the last path segment, and only when filePath names an existing regular file; a
     * directory or missing path gives null.
     */
    val fileName: String?
        get() {
            if (filePath == null)
                return null
            val file = File(filePath!!)
            return if (file.isFile) {
                file.name
            } else null
        }
}

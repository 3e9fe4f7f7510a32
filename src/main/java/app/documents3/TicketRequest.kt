/*
 * Holds one ticket request: its status, owner, item and attached documents. It can be parcelled
 * between Android components.
 */
package app.documents3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class TicketRequest(
    val id: String?,
    val status: SubmissionState?,
    val userId: String?,
    val itemId: String?,
    var shopItemName: String?,
    val createdAt: Date?,
    val documents: List<RequestDocument>?
) :
    Parcelable {
    /**
     * Labels the output Request rather than TicketRequest; every field, including the document
     * list, is printed.
     */
    override fun toString(): String {
        return "Request(id=$id, status=$status, userId=$userId, itemId=$itemId, shopItemName=$shopItemName, createdAt=$createdAt, documents=$documents)"
    }
}

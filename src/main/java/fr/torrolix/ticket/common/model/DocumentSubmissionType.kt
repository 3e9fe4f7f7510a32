/*
 * The type of document a submission asks for: id, name and description.
 */
package fr.torrolix.ticket.common.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DocumentSubmissionType(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?
) : Parcelable

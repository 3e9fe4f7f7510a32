/*
 * A document a shop item or a user account asks for, described by its document type. The user's
 * own copy, when there is one, is attached as userDocument.
 */
package fr.torrolix.ticket.common.model

import com.google.gson.annotations.SerializedName

class Document {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("document_type_id")
    val documentTypeId: String? = null

    @SerializedName("document_type_name")
    val documentTypeName: String? = null

    @SerializedName("document_type_description")
    val documentTypeDescription: String? = null

    @SerializedName("user_document")
    var userDocument: UserDocument? = null
}

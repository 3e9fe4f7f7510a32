/*
 * Gson model for a document type; JSON keys id, name and description map onto longer property
 * names.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName

class DocumentType(
	@field:SerializedName("id")
	private val idDocumentType: String? = null,
	@field:SerializedName("name")
	private val nameDocumentType: String? = null,
	@field:SerializedName("description")
	private val descriptionDocumentType: String? = null
)

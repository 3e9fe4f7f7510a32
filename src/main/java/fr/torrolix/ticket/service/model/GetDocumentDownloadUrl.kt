/*
 * Response carrying a download address under the "url" key, null if missing.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName

import fr.torrolix.ticket.common.http.model.ErrorBody

class GetDocumentDownloadUrl(@field:SerializedName("url")
							 var url: String? = null) : ErrorBody()

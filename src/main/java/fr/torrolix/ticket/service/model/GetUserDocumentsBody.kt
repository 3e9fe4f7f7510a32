/*
 * Response mapping the "documents" array to a mutable documents property that defaults to null.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName

import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.common.model.UserDocument

class GetUserDocumentsBody(@SerializedName("documents") var documents: List<UserDocument>? = null) : ErrorBody()

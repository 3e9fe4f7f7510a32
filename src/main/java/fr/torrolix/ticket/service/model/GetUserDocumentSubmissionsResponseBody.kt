/*
 * Response listing submissions under the "submissions" key; the list is read-only in Kotlin and
 * null if absent.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName

import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.common.model.Submission

class GetUserDocumentSubmissionsResponseBody(@SerializedName("submissions") val submissions: List<Submission>? = null) : ErrorBody()

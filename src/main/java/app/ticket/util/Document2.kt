/*
 * Holds a document id and status that round-trip through JSON with Gson.
 */
package app.ticket.util

import com.google.gson.Gson
import fr.torrolix.ticket.common.model.DocumentStatus
import logging.Logger

class Document2(
    var documentId: String? = null,
    var documentStatus: DocumentStatus = DocumentStatus.UNDEFINED
) {

    companion object {
        /**
         * Null input gives null, and malformed JSON is logged and gives null instead of throwing.
         */
        fun fromString(value: String?): Document2? {
            if (value == null) {
                return null
            }
            return try {
                val gson = Gson()
                gson.fromJson(value, Document2::class.java)
            } catch (ex: Exception) {
                Logger.logException(ex)
                null
            }
        }
    }

    /**
     * Returns JSON rather than a readable description, so the output can be passed back to
     * fromString.
     */
    override fun toString(): String {
        val gson = Gson()
        return gson.toJson(this)
    }
}

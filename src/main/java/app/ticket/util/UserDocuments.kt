/*
 * Reduces a user's documents to one Document, replacing the current pick whenever a document's
 * status isPriorityBefore it. Every document must have a status, because a null status throws.
 */
package app.ticket.util

import fr.torrolix.ticket.common.model.DocumentStatus
import fr.torrolix.ticket.common.model.UserDocument
import app.ticket.util.Document2 as Document

/**
 * Get the founded document that is in validated or most important state.
 */
fun List<UserDocument>.getLatestDocument(): Document {
    // An empty list returns this default Document unchanged.
    var latestDocument = Document()
    this.forEach { lastDoc ->
        val status: DocumentStatus = lastDoc.status!!
        if (status.isPriorityBefore(latestDocument.documentStatus))
            latestDocument = Document(lastDoc.documentId, status)
    }
    return latestDocument
}

/*
 * Defines the user actions the documents screen sends: file picking, closing, refreshing and
 * opening a document.
 */
package app.documents

import fr.torrolix.ticket.common.model.UserDocument

sealed class DocumentAction {
    object FilePicker : DocumentAction()

    object Close : DocumentAction()

    object Refresh : DocumentAction()
    class OpenDocument(val document: UserDocument) : DocumentAction()
}

/*
 * What the document capture fragment reports to PdfDocumentActivity: the PDF it made, or why it failed.
 */
package document

sealed class DocumentAction {
    class FileReady(val path: String) : DocumentAction()
    class FileFailed(val error: Throwable) : DocumentAction()
}

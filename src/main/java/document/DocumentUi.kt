/*
 * The states PdfDocumentActivity renders: the made PDF's path, or the failure.
 */
package document

abstract class DocumentUi {
    class FileReady(val path: String) : DocumentUi()
    class FileFailed(val error: Throwable) : DocumentUi()
}

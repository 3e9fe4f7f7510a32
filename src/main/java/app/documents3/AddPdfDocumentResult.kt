/*
 * File path and document UUID returned by the PDF picker, either possibly null.
 */
package app.documents3

data class AddPdfDocumentResult(
    val documentFilePath: String?,
    val documentUuid: String?
)

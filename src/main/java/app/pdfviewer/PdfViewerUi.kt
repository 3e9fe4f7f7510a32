/*
 * Empty UI-model type, used only as PdfViewerFragment's type parameter.
 */
package app.pdfviewer

abstract class PdfViewerUi

/*
 * Supplies the translator that PdfActivity requires. It needs no injected dependencies and builds
 * its output from none of the incoming actions.
 */
package fr.torrolix.grandlac.ui.document.pdfviewer

import app.di.AppComponent
import fr.torrolix.grandlac.ui.base.BaseTranslator
import app.pdfviewer.PdfViewerUi
import ti.e_2

class PdfTranslator : BaseTranslator<Any, PdfViewerUi>() {
    override fun inject(component: AppComponent) = Unit

    override fun e_2<Any>.transform(): e_2<PdfViewerUi> {
        return e_2.Z()
    }
}

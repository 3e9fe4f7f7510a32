/*
 * Supplies the translator that PdfActivity requires. It needs no injected dependencies and builds
 * its output from none of the incoming actions.
 */
package fr.torrolix.grandlac.ui.document.pdfviewer

import app.di.AppComponent
import fr.torrolix.grandlac.ui.base.BaseTranslator
import app.pdfviewer.PdfViewerUi
import io.reactivex.Observable

class PdfTranslator : BaseTranslator<Any, PdfViewerUi>() {
    override fun inject(component: AppComponent) = Unit

    override fun Observable<Any>.transform(): Observable<PdfViewerUi> {
        return Observable.mergeArray()
    }
}

/*
 * Turns DocumentAction events from the capture fragment into DocumentUi states for
 * PdfDocumentActivity. FileReady keeps its path and FileFailed keeps its error, both copied
 * unchanged into the matching UI type.
 */
package fr.torrolix.grandlac.ui.document.pdf

import app.di.AppComponent
import document.DocumentAction
import document.DocumentUi
import fr.torrolix.grandlac.ui.base.BaseTranslator
import io.reactivex.Observable

class PdfDocumentTranslator : BaseTranslator<DocumentAction, DocumentUi>() {
    /**
     * No dependencies are needed, so injection is a no-op.
     */
    override fun inject(component: AppComponent) = Unit

    override fun Observable<DocumentAction>.transform(): Observable<DocumentUi> {
        return Observable.mergeArray(
                this.ofType(DocumentAction.FileReady::class.java).map { mapFileReady(it) },
                this.ofType(DocumentAction.FileFailed::class.java).map { mapFileFailed(it) }
        )
    }

    companion object {

        private fun mapFileReady(action: DocumentAction.FileReady): DocumentUi {
            return DocumentUi.FileReady(action.path)
        }

        private fun mapFileFailed(action: DocumentAction.FileFailed): DocumentUi {
            return DocumentUi.FileFailed(action.error)
        }

    }

}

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
import ti.e_2

class PdfDocumentTranslator : BaseTranslator<DocumentAction, DocumentUi>() {
    /**
     * No dependencies are needed, so injection is a no-op.
     */
    override fun inject(component: AppComponent) = Unit

    override fun e_2<DocumentAction>.transform(): e_2<DocumentUi> {
        return e_2.Z(
                this.d0(DocumentAction.FileReady::class.java).W { mapFileReady(it) },
                this.d0(DocumentAction.FileFailed::class.java).W { mapFileFailed(it) }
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

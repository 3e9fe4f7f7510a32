/*
 * The ticket module's dependency graph: it injects the repositories into the objects that ask for
 * them (translators, the session manager). DaggerAppComponent implements it.
 */
package app.di

import app.checkout.flow.SessionManager
import app.checkout.flow.SurveyPrompter
import fr.torrolix.grandlac.ui.cgv.CGVTranslator
import fr.torrolix.grandlac.ui.contact.ContactTranslator
import fr.torrolix.grandlac.ui.document.mydocuments.MyDocumentsTranslator
import fr.torrolix.grandlac.ui.document.requests.DocumentRequestsTranslator
import fr.torrolix.grandlac.ui.history.HistoryTranslator
import fr.torrolix.grandlac.ui.privacy.PrivacyTranslator
import fr.torrolix.grandlac.ui.voucher.VoucherTranslator

interface AppComponent {
    fun injectSessionManager(sessionManager: SessionManager)
    fun injectSurveyManager(surveyManager: SurveyPrompter)
    fun inject(translator: CGVTranslator)
    fun inject(translator: ContactTranslator)
    fun inject(translator: MyDocumentsTranslator)
    fun inject(translator: DocumentRequestsTranslator)
    fun inject(translator: HistoryTranslator)
    fun inject(translator: PrivacyTranslator)
    fun inject(translator: VoucherTranslator)

    fun interface Injectable {
        fun inject(component: AppComponent)
    }
}

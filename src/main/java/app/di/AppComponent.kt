/*
 * The ticket module's dependency graph: it injects the repositories into the objects that ask for
 * them (translators, the session manager). DaggerAppComponent implements it.
 */
package app.di

import app.checkout.flow.SessionManager
import app.checkout.flow.SurveyPrompter
import fr.torrolix.grandlac.ui.deletion.DeletionTranslator
import fr.torrolix.grandlac.ui.cgv.CGVTranslator
import fr.torrolix.grandlac.ui.privacy.PrivacyTranslator
import fr.torrolix.grandlac.ui.guestmode.GuestModeTranslator
import fr.torrolix.grandlac.ui.main.MainTranslator
import fr.torrolix.grandlac.ui.shop.ShopTranslator
import fr.torrolix.grandlac.ui.login.LoginTranslator
import fr.torrolix.grandlac.ui.contact.ContactTranslator
import fr.torrolix.grandlac.ui.home.HomeTranslator
import fr.torrolix.grandlac.ui.cart.CartTranslator
import fr.torrolix.grandlac.ui.settings.subscriptions.SettingsSubscriptionsTranslator
import fr.torrolix.grandlac.ui.settings.payment.NormeTorTranslator
import fr.torrolix.grandlac.ui.settings.SettingsMainTranslator
import fr.torrolix.grandlac.ui.settings.account.SettingsAccountTranslator
import fr.torrolix.grandlac.ui.document.requests.DocumentRequestsTranslator
import fr.torrolix.grandlac.ui.document.mydocuments.MyDocumentsTranslator
import fr.torrolix.grandlac.ui.history.HistoryTranslator
import fr.torrolix.grandlac.ui.voucher.VoucherTranslator
import fr.torrolix.grandlac.ui.verification.VerificationTranslator
import fr.torrolix.grandlac.ui.profile.ProfileTranslator
import fr.torrolix.grandlac.ui.itineration.ItinerationTranslator
import fr.torrolix.grandlac.ui.payment.step4.PaymentStep4Translator
import fr.torrolix.grandlac.ui.photo.PhotoTranslator
import fr.torrolix.grandlac.ui.resetpassword.ResetPasswordTranslator
import fr.torrolix.grandlac.ui.incomplete.IncompleteProfileTranslator
import fr.torrolix.grandlac.ui.splash.SplashTranslator
import fr.torrolix.grandlac.ui.signup.SignUpTranslator
import fr.torrolix.grandlac.ui.settings.biometric.BiometricTranslator
import fr.torrolix.grandlac.ui.settings.email.EmailModificationTranslator
import fr.torrolix.grandlac.ui.settings.link.SettingsAccountLinkTranslator
import fr.torrolix.grandlac.ui.settings.password.ChangePasswordTranslator
import fr.torrolix.grandlac.ui.settings.phone.PhoneModificationTranslator

interface AppComponent {
    fun injectSessionManager(sessionManager: SessionManager)
    fun injectSurveyManager(surveyManager: SurveyPrompter)
    fun inject(translator: BiometricTranslator)
    fun inject(translator: EmailModificationTranslator)
    fun inject(translator: SettingsAccountLinkTranslator)
    fun inject(translator: ChangePasswordTranslator)
    fun inject(translator: PhoneModificationTranslator)
    fun inject(translator: SignUpTranslator)
    fun inject(translator: SplashTranslator)
    fun inject(translator: IncompleteProfileTranslator)
    fun inject(translator: ResetPasswordTranslator)
    fun inject(translator: ProfileTranslator)

    fun inject(translator: ItinerationTranslator)
    fun inject(translator: PaymentStep4Translator)
    fun inject(translator: PhotoTranslator)
    fun inject(translator: VerificationTranslator)
    fun inject(translator: VoucherTranslator)
    fun inject(translator: HistoryTranslator)
    fun inject(translator: MyDocumentsTranslator)
    fun inject(translator: DocumentRequestsTranslator)
    fun inject(translator: SettingsAccountTranslator)
    fun inject(translator: SettingsMainTranslator)
    fun inject(translator: NormeTorTranslator)
    fun inject(translator: SettingsSubscriptionsTranslator)
    fun inject(translator: CartTranslator)
    fun inject(translator: HomeTranslator)
    fun inject(translator: ContactTranslator)
    fun inject(translator: LoginTranslator)
    fun inject(translator: ShopTranslator)
    fun inject(translator: MainTranslator)
    fun inject(translator: GuestModeTranslator)
    fun inject(translator: PrivacyTranslator)
    fun inject(translator: CGVTranslator)
    fun inject(translator: DeletionTranslator)

    fun interface Injectable {
        fun inject(component: AppComponent)
    }
}

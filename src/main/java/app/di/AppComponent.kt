/*
 * The ticket module's dependency graph: it injects the repositories into the objects that ask for
 * them (translators, the session manager). DaggerAppComponent implements it.
 */
package app.di

import app.checkout.flow.SessionManager
import app.checkout.flow.SurveyPrompter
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

    fun interface Injectable {
        fun inject(component: AppComponent)
    }
}

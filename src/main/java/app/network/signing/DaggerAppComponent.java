/*
 * The ticket module's dependency graph as Dagger would generate it from AppModule: each inject
 * method hands an object the repositories it declares. The tick counter is built once and shared.
 */
package app.network.signing;

import app.checkout.flow.SessionManager;
import app.checkout.flow.SurveyPrompter;
import app.di.AppComponent;
import app.contact.ContactTranslatorBinder;
import app.privacy.PrivacyTranslatorSetters;
import app.resetpassword.ResetPasswordBinder;
import app.api2.TagCounter;
import fr.torrolix.grandlac.ui.deletion.DeletionTranslator;
import fr.torrolix.grandlac.ui.cgv.CGVTranslator;
import fr.torrolix.grandlac.ui.privacy.PrivacyTranslator;
import fr.torrolix.grandlac.ui.guestmode.GuestModeTranslator;
import fr.torrolix.grandlac.ui.main.MainTranslator;
import fr.torrolix.grandlac.ui.shop.ShopTranslator;
import fr.torrolix.grandlac.ui.login.LoginTranslator;
import fr.torrolix.grandlac.ui.contact.ContactTranslator;
import fr.torrolix.grandlac.ui.home.HomeTranslator;
import fr.torrolix.grandlac.ui.cart.CartTranslator;
import fr.torrolix.grandlac.ui.settings.subscriptions.SettingsSubscriptionsTranslator;
import fr.torrolix.grandlac.ui.settings.payment.NormeTorTranslator;
import fr.torrolix.grandlac.ui.settings.SettingsMainTranslator;
import fr.torrolix.grandlac.ui.settings.account.SettingsAccountTranslator;
import fr.torrolix.grandlac.ui.document.requests.DocumentRequestsTranslator;
import fr.torrolix.grandlac.ui.document.mydocuments.MyDocumentsTranslator;
import fr.torrolix.grandlac.ui.history.HistoryTranslator;
import fr.torrolix.grandlac.ui.voucher.VoucherTranslator;
import fr.torrolix.grandlac.ui.verification.VerificationTranslator;
import fr.torrolix.grandlac.ui.profile.ProfileTranslator;
import fr.torrolix.grandlac.ui.itineration.ItinerationTranslator;
import fr.torrolix.grandlac.ui.payment.step4.PaymentStep4Translator;
import fr.torrolix.grandlac.ui.photo.PhotoTranslator;
import fr.torrolix.grandlac.ui.resetpassword.ResetPasswordTranslator;
import fr.torrolix.grandlac.ui.incomplete.IncompleteProfileTranslator;
import fr.torrolix.grandlac.ui.splash.SplashTranslator;
import fr.torrolix.grandlac.ui.signup.SignUpTranslator;
import fr.torrolix.grandlac.ui.settings.biometric.BiometricTranslator;
import fr.torrolix.grandlac.ui.settings.email.EmailModificationTranslator;
import fr.torrolix.grandlac.ui.settings.link.SettingsAccountLinkTranslator;
import fr.torrolix.grandlac.ui.settings.password.ChangePasswordTranslator;
import fr.torrolix.grandlac.ui.settings.phone.PhoneModificationTranslator;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
    private final AppModule appModule;
    private final Provider<TagCounter> tagCounterProvider;

    private DaggerAppComponent(AppModule appModule) {
        this.appModule = appModule;
        this.tagCounterProvider = DoubleCheck.provider(appModule::provideTagCounter);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectSessionManager(SessionManager sessionManager) {
        sessionManager.userRepository = appModule.provideAccountApi();
        sessionManager.ticketCounterRepository = tagCounterProvider.get();
    }

    @Override
    public void injectSurveyManager(SurveyPrompter surveyManager) {
        surveyManager.tickCounterRepository = tagCounterProvider.get();
    }

    @Override
    public void inject(BiometricTranslator translator) {
        translator.userRepository = appModule.provideAccountApi();
    }

    @Override
    public void inject(EmailModificationTranslator translator) {
        translator.userRepository = appModule.provideAccountApi();
    }

    @Override
    public void inject(SettingsAccountLinkTranslator translator) {
        translator.userRepository = appModule.provideAccountApi();
    }

    @Override
    public void inject(ChangePasswordTranslator translator) {
        translator.userRepository = appModule.provideAccountApi();
    }

    @Override
    public void inject(PhoneModificationTranslator translator) {
        translator.userRepository = appModule.provideAccountApi();
    }

    @Override
    public void inject(ItinerationTranslator translator) {
        translator.odRepository = appModule.provideOriginDestinationApi();
    }

    @Override
    public void inject(PaymentStep4Translator translator) {
        translator.paymentRepository = appModule.providePaymentApi();
    }

    @Override
    public void inject(PhotoTranslator translator) {
        translator.userRepository = appModule.provideAccountApi();
    }

    @Override
    public void inject(SignUpTranslator translator) {
        translator.userRepository = appModule.provideAccountApi();
        translator.ticketRepository = appModule.provideTicketApi();
    }

    @Override
    public void inject(SplashTranslator translator) {
        translator.ticketRepository = appModule.provideTicketApi();
    }

    @Override
    public void inject(IncompleteProfileTranslator translator) {
        translator.userRepository = appModule.provideAccountApi();
    }

    @Override
    public void inject(ResetPasswordTranslator translator) {
        ResetPasswordBinder.bindResetPasswordTranslator(translator, appModule.provideAccountApi());
    }

    @Override
    public void inject(ProfileTranslator translator) {
        translator.userRepository = appModule.provideAccountApi();
        translator.ticketRepository = appModule.provideTicketApi();
    }

    @Override
    public void inject(VerificationTranslator translator) {
        translator.userRepository = appModule.provideAccountApi();
    }

    @Override
    public void inject(VoucherTranslator translator) {
        translator.ticketRepository = appModule.provideTicketApi();
    }

    @Override
    public void inject(HistoryTranslator translator) {
        translator.ticketRepository = appModule.provideTicketApi();
    }

    @Override
    public void inject(MyDocumentsTranslator translator) {
        translator.userRepository = appModule.provideAccountApi();
        translator.ticketRepository = appModule.provideTicketApi();
    }

    @Override
    public void inject(DocumentRequestsTranslator translator) {
        translator.userRepository = appModule.provideAccountApi();
        translator.ticketRepository = appModule.provideTicketApi();
    }

    @Override
    public void inject(SettingsAccountTranslator translator) {
        translator.userRepository = appModule.provideAccountApi();
    }

    @Override
    public void inject(SettingsMainTranslator translator) {
        translator.userRepository = appModule.provideAccountApi();
    }

    @Override
    public void inject(NormeTorTranslator translator) {
        translator.paymentRepository = appModule.providePaymentApi();
    }

    @Override
    public void inject(SettingsSubscriptionsTranslator translator) {
        translator.paymentRepository = appModule.providePaymentApi();
    }

    @Override
    public void inject(CartTranslator translator) {
        translator.userRepository = appModule.provideAccountApi();
    }

    @Override
    public void inject(HomeTranslator translator) {
        translator.ticketRepository = appModule.provideTicketApi();
        translator.userRepository = appModule.provideAccountApi();
    }

    @Override
    public void inject(ContactTranslator translator) {
        ContactTranslatorBinder.bindContactTranslator(translator, appModule.provideLegalInfoApi());
    }

    @Override
    public void inject(LoginTranslator translator) {
        translator.userRepository = appModule.provideAccountApi();
        translator.ticketRepository = appModule.provideTicketApi();
    }

    @Override
    public void inject(ShopTranslator translator) {
        translator.ticketRepository = appModule.provideTicketApi();
        translator.userRepository = appModule.provideAccountApi();
        translator.odRepository = appModule.provideOriginDestinationApi();
    }

    @Override
    public void inject(MainTranslator translator) {
        translator.userRepository = appModule.provideAccountApi();
        translator.settingsRepository = appModule.provideTicketApi();
    }

    @Override
    public void inject(GuestModeTranslator translator) {
        translator.userRepository = appModule.provideAccountApi();
        translator.ticketRepository = appModule.provideTicketApi();
    }

    @Override
    public void inject(PrivacyTranslator translator) {
        PrivacyTranslatorSetters.setPolicy(translator, appModule.provideLegalInfoApi());
    }

    @Override
    public void inject(CGVTranslator translator) {
        translator.textRepository = appModule.provideLegalInfoApi();
    }

    @Override
    public void inject(DeletionTranslator translator) {
        translator.userRepository = appModule.provideAccountApi();
        translator.ticketRepository = appModule.provideTicketApi();
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public AppComponent build() {
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            return new DaggerAppComponent(appModule);
        }
    }
}

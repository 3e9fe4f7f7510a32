/*
 * Runs the login screen: it turns every sign-in path (email and password, Facebook, Google, phone
 * and biometric) into LoginState actions for the translator, and renders the AuthState values the
 * translator sends back. onViewCreated builds the form and sets up only the providers whose remote
 * flags are on. Provider results return either through callbacks or through onActivityResult,
 * matched by request code, and are converted into actions there. handleUiState is the one place
 * where outcomes become UI: errors, progress, the reactivation dialog, profile selection and
 * navigation. The awaitingBiometricLogin flag records whether the latest attempt came from the
 * biometric button, so that a failure can clear the stored biometric credentials.
 */
package login

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import app.api.AccountApi
import app.api.TorrolixPassAuthManager as PassAuthManager
import app.ui.base2.DelegatingFragment
import app.ui.base2.UserListener
import biometric.BiometricAuth
import biometric.BiometricSupport
import app.login.BiometricLoginFragment
import app.cgv2.CgvFragment
import androidx.core.content.ContextCompat as ColorResolver
import app.checkout.flow.BasketUtils
import app.checkout.flow.CheckoutFlow
import app.checkout.flow.RemoteConfig
import app.checkout.flow.TicketState
import app.ui.binding.LoginBinding as FragmentLoginBinding
import facebooklogin.FacebookLoginManager
import app.login.LoginWrapper as FacebookLoginWrapper
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.login.LoginTranslator
import fr.torrolix.ticket.common.model.User
import fr.torrolix.ticket.service.login.phone.firebaseui.PhoneActivity
import app.login.LoginWrapper as GoogleLoginWrapper
import app.google.GoogleSignInHelper
import logging.Logger
import menu.MenuSection
import phoneauth.PhoneAuthMode
import app.phonelogin.PhoneLoginManager
import app.privacy.PrivacyFragment
import app.profile.IncompleteProfileFragment
import app.profile.select.ProfileSelectorFragment
import app.registration.SignUpFragment
import app.res.ColorResources
import app.res.StringIds
import app.resetpassword.ResetPasswordFragment
import app.ticket.util.AttemptCounter
import app.util.hide
import app.util.show as show2
import com.facebook.FacebookException
import com.google.android.gms.common.api.ApiException

/**
 * Sends LoginState actions and receives AuthState values through the base class, which inflates
 * FragmentLoginBinding and gets its LoginTranslator from createTranslator.
 */
class LoginFragment : DelegatingFragment<FragmentLoginBinding, LoginState, AuthState, LoginTranslator>() {
    companion object Factory {
        /**
         * Takes no arguments and puts nothing in a bundle, so the fragment starts with empty
         * credentials every time.
         */
        fun create(): LoginFragment {
            return LoginFragment()
        }
    }

    /**
     * Holds the last non-empty trimmed text of the email field, as written by its TextWatcher, and
     * is reused when a CredentialsState asks for the email login to be sent again.
     */
    private var email: String = ""
    private var password: String = ""
    /**
     * Stays null unless Facebook connect is enabled, and onActivityResult checks for that before
     * forwarding a result.
     */
    private var facebookLoginManager: FacebookLoginManager? = null
    /**
     * Stays null unless phone sign-in is enabled, so phone results are dropped when the provider
     * was never set up.
     */
    private var phoneLoginManager: PhoneLoginManager? = null
    /**
     * Created only when the device reports biometric support; resetBiometricProvider does nothing
     * while it is null.
     */
    private var biometricLoginHelper: BiometricAuth? = null
    /**
     * Is set to true only when the biometric prompt is opened, and every other login button sets
     * it back to false, so a MessageState after a Facebook login, for example, does not wipe the
     * biometric preferences.
     */
    private var awaitingBiometricLogin: Boolean = false

    private fun onLoginClick(view: View?) {
        this.awaitingBiometricLogin = false
        hideKeyboard(view)
        submitEmailLogin()
    }

    private fun onFacebookButtonClick(view: View?) {
        this.awaitingBiometricLogin = false
        // The visible button only clicks the SDK's login button, and the SDK then delivers its
        // result to onActivityResult under the button's own request code.
        this.binding.facebookLoginButton.performClick()
    }

    private fun onGoogleButtonClick(view: View?) {
        this.awaitingBiometricLogin = false
        // Request code 30 must match the Google branch in onActivityResult.
        GoogleSignInHelper.startSignIn(this, 30)
    }

    private fun onPhoneButtonClick(view: View?) {
        this.awaitingBiometricLogin = false
        // Request code 31 must match the phone branch in onActivityResult, which passes the result
        // to phoneLoginManager.
        startActivityForResult(
            PhoneActivity.createIntent(requireContext(), PhoneAuthMode.SIGN_IN),
            31
        )
    }

    override fun onUiModel(uiState: AuthState) {
        if (uiState is AuthState.TicketsState) {
            if(uiState.hasToUseTickets)
                // This branch only shows the popin and never hides it.
                this.binding.popinLayout.show2()
        } else if (uiState is AuthState.ErrorState) {
            showError(uiState.message)
        } else if (uiState is AuthState.EmptyState) {
            // Nothing to do
        } else if (uiState is AuthState.CredentialsState) {
            // Sends the email login again with the values kept by the text watchers and the flag
            // set to false, the same flag a manual login uses; the biometric path sends true
            // instead.
            val context: Context = requireContext()
            sendUiAction(
                LoginState.EmailLogin(
                    context,
                    this.email,
                    this.password,
                    false
                )
            )
        } else if (uiState is AuthState.LoadingState) {
            if (uiState.isLoading)
                showProgress()
            else
                hideProgress()
        } else if (uiState is AuthState.MessageState) {
            // After a failed biometric attempt the stored biometric data is cleared before the
            // message is shown.
            if (this.awaitingBiometricLogin) {
                resetBiometricProvider()
            }
            showError(uiState.message)
        } else if (uiState is AuthState.SelectedUserState) {
            // Asks the user to reactivate the account. Confirm sends ReactivateAccount with the
            // selected user. Cancel returns the translator to Idle and turns the login button back
            // on.
            AlertDialog.Builder(requireContext())
                .setTitle(StringIds.reactivateaccount_alert_confirmation_title)
                .setMessage(StringIds.reactivateaccount_alert_confirmation_message).setCancelable(true)
                .setPositiveButton(StringIds.common_button_confirm) { dialog: DialogInterface?, id: Int ->
                    this.sendUiAction(LoginState.ReactivateAccount(uiState.user))
                }
                .setNegativeButton(StringIds.common_button_cancel) { dialog: DialogInterface?, id: Int ->
                    this.sendUiAction(LoginState.Idle)
                    this.binding.loginButton.isEnabled = true
                }.create().show()
        } else if (uiState is AuthState.UserState) {
            // A single user means success: the attempt counter is reset, the activity receives the
            // user, and then UserLogin is sent.
            AttemptCounter.getInstance().reset()
            forwardUsers(listOf(uiState.user))
            sendUiAction(LoginState.UserLogin(uiState.user))
        } else if (uiState is AuthState.ProfilesState) {
            // With several profiles, the activity receives the whole list and the selector screen
            // is given the token needed to pick one.
            forwardUsers(uiState.profiles)
            navigateToAccountSelection(uiState.token, uiState.profiles)
        } else if (uiState is AuthState.CancelledState) {
            // Tickets are marked as downloaded when there is no current user, no parent, or a
            // parent without verifiedAt. For example, a parent with verifiedAt set skips that step
            // and goes straight to finishLogin.
            val current = AccountApi.instance.currentUser
            val parent = current?.parent
            val parentVerifiedAt = if (parent == null) null else parent.verifiedAt
            if(parentVerifiedAt == null) {
                TicketState.isDownloaded = true
            }
            finishLogin()
        } else if (uiState is AuthState.DoneState) {
            // DoneState always leads to IncompleteProfileFragment, created with true.
            navigateAfterLogin()
        }
    }

    @SuppressLint("NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A guest login is sent before the form is built, and only when guest mode is on remotely
        // and the current session is anonymous.
        if (RemoteConfig.isGuestModeEnabled
            && PassAuthManager.instance.service.isAnonymous()
        ) {
            sendUiAction(LoginState.GuestLogin)
        }
        setupLoginForm()
        // This is true only when all three provider flags are off. In that case the provider zone
        // and the terms text are both hidden.
        val providerHidden =
            !BasketUtils.isFacebookConnectEnabled() && !BasketUtils.isGoogleSignInEnabled() && !BasketUtils.isPhoneSignInEnabled()
        if (providerHidden) {
            this.binding.providersZone.hide()
            this.binding.rgpdText.hide()
        } else {
            this.binding.providersZone.show2()
            setupProviders()
        }
        // This step runs after the provider setup because showBiometricProvider can show
        // providersZone again even when every other provider was hidden.
        if (BiometricSupport.isBiometricAvailable(requireContext())) {
            this.biometricLoginHelper = BiometricAuth()
            showBiometricProvider(this.biometricLoginHelper!!)
        }

        // A session that is already logged in or connected, and is not anonymous, puts the
        // translator back into Idle.
        if ((AccountApi.instance.isLogged()
                    || PassAuthManager.instance.service.isConnected())
            && !PassAuthManager.instance.service.isAnonymous()
        ) {
            sendUiAction(LoginState.Idle)
        }
    }

    private fun setupLoginForm() {
        // Info banner shown only for the bretagne build flavor
        if ("poitiers" == "bretagne") {
            this.binding.popinMessageText.setBackgroundColor(
                ColorResolver.getColor(requireContext(), ColorResources.tickets_c6)
            )
            this.binding.popinMessageText.setTextColor(
                ColorResolver.getColor(requireContext(), ColorResources.tickets_c5)
            )
            this.binding.popinMessageText.setText(StringIds.bretagne_info_text)
            this.binding.popinLayout.show2()
        }
        this.binding.signUpText.setPaintFlags(8)
        this.binding.forgetPwdText.setPaintFlags(8)
        // The sign-up text opens SignUpFragment through onHelpClick, and the forgotten-password
        // text opens ResetPasswordFragment through onTermsClick.
        this.binding.signUpText.setOnClickListener(View.OnClickListener { view: View? ->
            onHelpClick(
                view
            )
        })
        this.binding.forgetPwdText.setOnClickListener(View.OnClickListener { view: View? ->
            onTermsClick(
                view
            )
        })
        this.binding.loginButton.setOnClickListener(View.OnClickListener { view: View? ->
            onLoginClick(
                view
            )
        })
        this.binding.loginEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Non-empty text updates the stored email, and clearing the field empties it and
            // disables the button. The field's error is set from the validator, and the button
            // is enabled only when both stored values pass validateCredentials.
            override fun afterTextChanged(s: Editable) {
                if (s.length > 0) {
                    val c_ctx: Context = requireContext()
                    email = s.toString().trim()
                    val errorMessage: String? = LoginValidator.validateEmail(c_ctx, email)
                    binding.loginLayout.setError(errorMessage)
                    binding.loginButton.isEnabled = areCredentialsValid(c_ctx)
                } else {
                    email = ""
                    binding.loginButton.isEnabled = false
                }
            }
        })
        this.binding.passwordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Works the same way as the email watcher, but for the password: it trims the
                // text, validates it, sets the field's error and re-checks both credentials to
                // enable or disable the button.
                if (s.length > 0) {
                    val c_ctx: Context = requireContext()
                    password = s.toString().trim()
                    val errorMessage: String? = LoginValidator.validatePassword(c_ctx, password)
                    binding.passwordLayout.setError(errorMessage)
                    binding.loginButton.isEnabled = areCredentialsValid(c_ctx)
                } else {
                    password = ""
                    binding.loginButton.isEnabled = false
                }
            }
        })
    }

    /** The sign-in is complete: the ticket screens start over from their home. */
    private fun finishLogin() {
        CheckoutFlow.resetToHome(parentFragmentManager, this)
    }

    private fun navigateAfterLogin() {
        this.replaceFragment(
            IncompleteProfileFragment.newInstance(
                true
            )
        )
    }

    /**
     * Checks the stored fields rather than the current text of the views.
     */
    private fun areCredentialsValid(c_ctx: Context): Boolean {
        return LoginValidator.validateCredentials(c_ctx, this.email, this.password)
    }

    /**
     * Clears the saved biometric preferences and then runs showBiometricProvider again, which
     * hides the row if the helper no longer reports itself ready. On API levels below 23, or when
     * no helper exists, nothing happens.
     */
    private fun resetBiometricProvider() {
        if (Build.VERSION.SDK_INT >= 23) {
            val helper = this.biometricLoginHelper
            if (helper != null) {
                helper.clearPreferences(requireContext())
                showBiometricProvider(helper)
            }
        }
    }

    @SuppressLint("NewApi")
    private fun showBiometricProvider(helper: BiometricAuth) {
        // Readiness is checked again when the button is tapped, because this check only decides
        // whether the row is shown at setup time.
        if (helper.isBiometricReady(requireContext())) {
            this.binding.providersZone.show2()
            this.binding.biometricProviderLayout.show2()
            this.binding.biometricButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (helper.isBiometricReady(requireContext())) {
                        awaitingBiometricLogin = true
                        // The first callback receives the stored credentials and sends EmailLogin
                        // with the flag set to true. The second maps the error code and shows a
                        // message only when the mapping returns one. The trailing lambda shows a
                        // generic error and resets the provider.
                        helper.showBiometricLogin(requireActivity(), { email: String?, password: String? ->
                            sendUiAction(
                                LoginState.EmailLogin(
                                    requireContext(),
                                    email,
                                    password,
                                    true
                                )
                            )
                        }, { code: Int, error: String ->
                            val message = BiometricLoginFragment.mapErrorMessage(requireContext(), code, error)
                            if (message != null) {
                                showError(message)
                            }
                        }) {
                            showError(getString(StringIds.common_alert_error))
                            resetBiometricProvider()
                        }
                    } else {
                        showError(getString(StringIds.common_alert_biometric_notenrolled))
                        resetBiometricProvider()
                    }
                }
            })
        } else {
            // When the helper is not ready, the pending flag is cleared and only the biometric row
            // is hidden; providersZone keeps its current visibility.
            this.awaitingBiometricLogin = false
            this.binding.biometricProviderLayout.hide()
        }
    }

    /**
     * The terms text is set up whenever at least one provider is enabled, and then each enabled
     * provider gets its button.
     */
    private fun setupProviders() {
        setupTermsText()
        if (BasketUtils.isFacebookConnectEnabled()) {
            setupFacebookLogin()
        }
        if (BasketUtils.isGoogleSignInEnabled()) {
            setupGoogleLogin()
        }
        if (BasketUtils.isPhoneSignInEnabled()) {
            setupPhoneLogin()
        }
    }

    private fun setupFacebookLogin() {
        this.facebookLoginManager = FacebookLoginManager()
        // The SDK button is tied to this fragment so that its activity result arrives in this
        // fragment's onActivityResult.
        this.binding.facebookLoginButton.setFragment(this)
        this.facebookLoginManager!!.login(
            this.binding.facebookLoginButton,
            object : FacebookLoginManager.Callback {
                override fun onCancel() {
                    Logger.d("facebook:onCancel")
                }

                override fun onSuccess(accessToken: FacebookLoginWrapper) {
                    Logger.d("facebook:onSuccess:" + accessToken)
                    // A successful Facebook login sends the access token wrapper as ProviderLogin.
                    // A cancel is only logged.
                    sendUiAction(LoginState.ProviderLogin(accessToken))
                }

                override fun onError(throwable: FacebookException) {
                    Logger.e(throwable, "facebook:onError")
                    showError(throwable.message)
                }
            })
        this.binding.facebookButton.setOnClickListener(View.OnClickListener { view: View? ->
            onFacebookButtonClick(
                view
            )
        })
        this.binding.facebookProviderLayout.show2()
    }

    private fun setupGoogleLogin() {
        // The callback is stored on GoogleSignInHelper itself and is called later from
        // GoogleSignInHelper.handleResult inside onActivityResult.
        GoogleSignInHelper.setCallback(object : GoogleSignInHelper.Callback {
            override fun onSuccess(accountWrapper: GoogleLoginWrapper) {
                sendUiAction(LoginState.SocialLogin(accountWrapper))
            }

            override fun onError(throwable: ApiException) {
                showError(throwable.message)
            }
        })
        this.binding.googleButton.setOnClickListener(View.OnClickListener { view: View? ->
            onGoogleButtonClick(
                view
            )
        })
        this.binding.googleProviderLayout.show2()
    }

    @SuppressLint("RestrictedApi")
    private fun setupPhoneLogin() {
        // Only a verified phone leads to an action: PhoneVerification, carrying the visitor token,
        // the new-user flag and the number. onCodeSent does nothing.
        this.phoneLoginManager = PhoneLoginManager(object : PhoneLoginManager.Listener {
            override fun onCodeSent(phoneNumber: String) {
            }

            override fun onPhoneVerified(
                visitorToken: String,
                isNewUser: Boolean,
                phoneNumber: String
            ) {
                sendUiAction(
                    LoginState.PhoneVerification(
                        visitorToken,
                        isNewUser,
                        phoneNumber
                    )
                )
            }
        })
        this.binding.phoneProviderLayout.show2()
        this.binding.loginPhoneButton.setOnClickListener(View.OnClickListener { view: View? ->
            onPhoneButtonClick(
                view
            )
        })
    }

    private fun setupTermsText() {
        val loginCGU =
            resources.getString(StringIds.login_button_cgu)
        val loginRGPD =
            resources.getString(StringIds.login_button_rgpd)
        val confirmation =
            resources.getString(StringIds.login_label_cgu)
        val spanStr = SpannableStringBuilder(confirmation)

        if (confirmation.contains(loginCGU)) {
            val clickSpanStr: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    hideKeyboard(view)
                    replaceFragment(
                        CgvFragment.newInstance()
                    )
                }
            }

            val beginIndex_1 = confirmation.indexOf(loginCGU)
            spanStr.setSpan(
                clickSpanStr,
                beginIndex_1,
                beginIndex_1 + loginCGU.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val titleColorSpan =
                ForegroundColorSpan(ColorResolver.getColor(requireContext(), ColorResources.black))
            spanStr.setSpan(
                titleColorSpan,
                beginIndex_1,
                beginIndex_1 + loginCGU.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        if (confirmation.contains(loginRGPD)) {
            val clickSpanStr: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    hideKeyboard(view)
                    replaceFragment(
                        PrivacyFragment.newInstance(true)
                    )
                }
            }

            val beginIndex_2 = confirmation.indexOf(loginRGPD)
            spanStr.setSpan(
                clickSpanStr,
                beginIndex_2,
                beginIndex_2 + loginRGPD.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val titleColorSpan =
                ForegroundColorSpan(ColorResolver.getColor(requireContext(), ColorResources.black))
            spanStr.setSpan(
                titleColorSpan,
                beginIndex_2,
                beginIndex_2 + loginRGPD.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        this.binding.rgpdText.setText(spanStr)
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans.
        this.binding.rgpdText.setMovementMethod(LinkMovementMethod.getInstance())
    }

    private fun onHelpClick(view: View?) {
        hideKeyboard(view)
        openHelpPage()
    }

    private fun onTermsClick(view: View?) {
        hideKeyboard(view)
        openTermsPage()
    }

    private fun openTermsPage() {
        this.addFragment(
            ResetPasswordFragment.newInstance(),
            false
        )
    }

    private fun openHelpPage() {
        this.addFragment(
            SignUpFragment.newInstance(),
            false
        )
    }

    /**
     * Reads the text straight from the views rather than the stored fields. A non-anonymous
     * session sends EmailLogin directly. An anonymous one sends CredentialsLogin, to which the
     * translator may reply with a CredentialsState that sends the email login again.
     */
    private fun submitEmailLogin() {
        val input_email: String = this.binding.loginEdit.text.toString().trim()
        val input_password: String = this.binding.passwordEdit.text.toString().trim()
        if (!PassAuthManager.instance.service.isAnonymous()) {
            val context = requireContext()
            sendUiAction(
                LoginState.EmailLogin(
                    context,
                    input_email,
                    input_password,
                    false
                )
            )
        } else {
            sendUiAction(
                LoginState.CredentialsLogin(
                    input_email,
                    input_password
                )
            )
        }
    }

    /**
     * Replaces the login screen with the profile selector, which receives the token and users from
     * a ProfilesState.
     */
    private fun navigateToAccountSelection(token: String, users: List<User>) {
        this.replaceFragment(
            ProfileSelectorFragment.create(
                token,
                users
            )
        )
    }

    /**
     * The Facebook request code is checked first. The Google result is handled only when
     * resultCode is -1. The phone result is passed on with any result code as long as the manager
     * exists.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.binding.facebookLoginButton.requestCode) {
            if (this.facebookLoginManager != null) {
                this.facebookLoginManager!!.handleActivityResult(requestCode, resultCode, data)
            }
        } else if (requestCode == 30 && resultCode == -1) {
            GoogleSignInHelper.handleResult(data)
        } else if (requestCode == 31 && this.phoneLoginManager != null) {
            this.phoneLoginManager!!.handleResult(resultCode, data)
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLoginBinding
        get() = FragmentLoginBinding::inflate

    /**
     * Because the translator is scoped to the activity, other fragments in the same activity that
     * ask ViewModelProvider for LoginTranslator get this same instance.
     */
    override fun createTranslator(): LoginTranslator
        = ViewModelProvider(
            requireActivity(),
            BaseTranslator.FACTORY
        ).get(LoginTranslator::class.java)

    override val titleRes: Int
        get() = StringIds.login_title_login_base

    /**
     * The screen does not require a network, reports no menu section for tracking, and is not
     * shown full screen.
     */
    override val isNetworkRequired: Boolean
        get() = false

    override val screenTracker: MenuSection?
        get() = null

    override val isFullScreen: Boolean
        get() = false

    /**
     * Users are passed on only when the fragment is attached to an activity that implements
     * UserListener; otherwise the call does nothing.
     */
    private fun forwardUsers(users: List<User>) {
        val activity: FragmentActivity? = getActivity()
        if (activity != null && activity is UserListener) {
            (activity as UserListener).onUsersLoaded(users)
        }
    }
}

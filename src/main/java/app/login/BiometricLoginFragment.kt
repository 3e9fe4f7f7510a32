/*
 * Lets the signed-in user pair or unpair biometric login. The view shows the user's email and a
 * password field, and a valid password enables save, which sends a LoginAction.Submit through the
 * base fragment. The resulting LoginUiState comes back in onUiModel, where Authenticate stores the
 * credentials behind a biometric prompt through BiometricAuth. After each pairing change,
 * updateBiometricViews switches between the pairing form and the disable button, based on
 * isBiometricReady.
 */
package app.login

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.ViewModelProvider
import app.api.TorrolixPassAuthManager as AuthManager
import app.profile.validation.InputValidators
import app.res.StringIds
import app.ui.base2.DelegatingFragment
import app.ui.binding.BiometricLoginEnablerBinding
import biometric.BiometricAuth
import biometric.BiometricSupport
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.settings.biometric.BiometricTranslator
import menu.MenuSection
import app.util2.hide
import app.util2.show

/**
 * The type arguments tie together the binding, the action sent up (LoginAction), the state
 * received (LoginUiState) and the translator.
 */
class BiometricLoginFragment : DelegatingFragment<BiometricLoginEnablerBinding, LoginAction, LoginUiState, BiometricTranslator>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> BiometricLoginEnablerBinding
        get() = BiometricLoginEnablerBinding::inflate

    override val titleRes: Int
        get() = StringIds.biometric_page_title

    override val screenTracker: MenuSection?
        get() = null

    override val isFullScreen: Boolean
        get() = true

    override val isNetworkRequired: Boolean
        get() = false

    /**
     * The translator is scoped to the activity, so fragments of the same activity share one
     * BiometricTranslator instance.
     */
    override fun createTranslator(): BiometricTranslator =
        ViewModelProvider(requireActivity(), BaseTranslator.FACTORY)
            .get(BiometricTranslator::class.java)

    private lateinit var biometricLoginHelper: BiometricAuth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The helper is created here so that it exists before onViewCreated and the click handlers
        // read the lateinit field.
        biometricLoginHelper = BiometricAuth()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // get current user email
        val currentUser = AuthManager.instance.service.getCurrentUser()
        val email = currentUser?.email
        // Without an email, both email views are hidden and their text is left unset.
        if (email.isNullOrEmpty()) {
            binding.reminderEmailView.visibility = View.GONE
            binding.currentEmailView.visibility = View.GONE
        } else {
            binding.reminderEmailView.paintFlags += Paint.UNDERLINE_TEXT_FLAG
            binding.currentEmailView.text = currentUser?.email
        }

        // The first layout depends on whether BiometricAuth reports biometric login as ready.
        updateBiometricViews(biometricEnabled = biometricLoginHelper.isBiometricReady(requireContext()))

        // password text changed
        binding.passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Save stays disabled until the password passes validation, and
                // updateBiometricViews also resets it to disabled.
                binding.saveButton.isEnabled =
                    InputValidators
                        .validatePassword(
                            requireContext(), binding.passwordLayout,
                            binding.passwordEditText.text.toString(), true
                        )
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // pair device to biometric
        binding.saveButton.setOnClickListener {
            // Availability is checked again at click time; if biometrics are unavailable, an error
            // is shown and the screen is left.
            if (BiometricSupport.isBiometricAvailable(requireContext())) {
                val password = binding.passwordEditText.text.toString().trim()
                hideKeyboard(it)
                // The email is read from the displayed text view, which was filled from the
                // current user above, and the password is trimmed.
                sendUiAction(LoginAction.Submit(binding.currentEmailView.text.toString(), password))
            } else {
                showError(getString(StringIds.common_alert_biometric_notenrolled))
                popBackStack()
            }
        }

        // disable biometric
        binding.disableButton.setOnClickListener {
            biometricLoginHelper.clearPreferences(it.context)
            // Readiness is read again after clearing, and the disable message appears only if it
            // now reports false.
            val biometricEnabled = biometricLoginHelper.isBiometricReady(requireContext())
            updateBiometricViews(biometricEnabled)
            if (!biometricEnabled) {
                showError(getString(StringIds.biometric_snackbar_disable))
            }
        }
    }

    fun popBackStack() {
        parentFragmentManager.popBackStack()
    }
    /**
     * Every call clears the password and disables save, so each pairing change starts from an
     * empty form; the enabled state shows the disable button and hides the pairing container, and
     * the disabled state does the reverse.
     */
    private fun updateBiometricViews(biometricEnabled: Boolean) {
        // reset
        binding.passwordEditText.text?.clear()
        binding.saveButton.isEnabled = false
        // show/hide
        if (biometricEnabled) {
            binding.titleView.text = getString(StringIds.biometric_button_unpair)
            binding.subtitleView.text = getString(StringIds.biometric_label_unpairingdesc)
            show(binding.disableButton)
            hide(binding.layout)
        } else {
            binding.titleView.text = getString(StringIds.biometric_label_pairingtitle)
            binding.subtitleView.text = getString(StringIds.biometric_label_pairingdesc)
            hide(binding.disableButton)
            show(binding.layout)
        }
    }

    override fun onUiModel(ui: LoginUiState) {
        if (ui is LoginUiState.Authenticate) {
            // The submitted credentials are stored behind a biometric prompt: success shows a
            // message and refreshes the views from the new readiness, errors go through
            // mapErrorMessage and show nothing when it returns null, and a failure shows the
            // generic error.
            biometricLoginHelper.saveCredentialsWithBiometric(
                activity = requireActivity(),
                email = ui.email,
                password = ui.password,
                onSuccess = {
                    showError(getString(StringIds.biometric_snackbar_pairingsuccessful))
                    updateBiometricViews(biometricEnabled = biometricLoginHelper.isBiometricReady(requireContext()))
                },
                onFailure = { errorCode, errorString ->
                    val message = mapErrorMessage(requireContext(), errorCode, errorString)
                    if (message != null)
                        showError(message)
                },
                onFatalError = {
                    showError(getString(StringIds.common_alert_error))
                }
            )
        } else if (ui is LoginUiState.ShowMessage) {
            showError(ui.message)
        } else if (ui is LoginUiState.LoadingState) {
            // A true loading flag turns the loading indicator on, and false shows the empty state.
            if (ui.isLoading) startLoading()
            else showEmptyState()
        }
    }

    companion object {
        fun newInstance() = BiometricLoginFragment()

        /**
         * User or system cancellation and the negative button return null, so nothing is shown;
         * both lockouts map to their own strings, and any other code passes systemMessage through,
         * so ERROR_LOCKOUT yields the locked-out text.
         */
        fun mapErrorMessage(context: Context, reason: Int, systemMessage: String): String?= when (reason) {
            /** The user canceled the operation. */
            BiometricPrompt.ERROR_USER_CANCELED -> null
            /** The operation was canceled. */
            BiometricPrompt.ERROR_CANCELED -> null
            /** The user has exceeded the maximum number of possible tries and is temporarily locked out. */
            BiometricPrompt.ERROR_LOCKOUT -> context.getString(StringIds.biometric_snackbar_locked_out)
            /** The user has been permanently locked out. */
            BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> context.getString(StringIds.biometric_snackbar_locked_out_permanently)
            /** The user pressed the negative button. */
            BiometricPrompt.ERROR_NEGATIVE_BUTTON -> null
            else -> systemMessage
        }
    }
}

/*
 * Runs the change-password screen, checking three text fields as the user types and enabling the
 * validate button only while the whole form passes. On submit, it sends a Submit action to the
 * activity-scoped translator with the email taken from the fragment arguments or saved state and
 * the current and new passwords. Results come back through onUiModel as ChangePasswordUiState
 * values. Depending on the result, the screen shows an error message, closes, shows its empty
 * state, or confirms success. On success, stored biometric login data is cleared when it belongs
 * to the same email-based account.
 */
package changepassword.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.api.TorrolixPassAuthManager as PassAuthManager
import app.profile.validation.InputValidators
import fr.catp.torrolix.vitalis.R
import app.ui.binding.SettingsChangePasswordBinding
import app.auth.LoginProvider
import biometric.BiometricAuth
import com.google.android.material.textfield.TextInputLayout
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.settings.password.ChangePasswordTranslator
import logging.Logger
import menu.MenuSection
import app.ui.base2.DelegatingFragment as MviFragment

class ChangePasswordFragment :
    MviFragment<SettingsChangePasswordBinding, ChangePasswordAction, ChangePasswordUiState, ChangePasswordTranslator>() {
    /**
     * Email of the account being changed. It stays null until restoreEmail finds the key, and
     * submit requires it to be non-null.
     */
    private var userEmail: String? = null

    override val isFullScreen: Boolean
        get() = true

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SettingsChangePasswordBinding = SettingsChangePasswordBinding::inflate

    /**
     * The translator comes from the activity's ViewModelProvider, so fragments of the same
     * activity share one instance and it outlives re-creation of this fragment.
     */
    override fun createTranslator(): ChangePasswordTranslator =
        ViewModelProvider(requireActivity(), BaseTranslator.FACTORY).get(ChangePasswordTranslator::class.java)

    override val titleRes: Int get() {
        return R.string.menu_label_parameters_base
    }

    override fun hasToolbar(): Boolean
        = true
    override val isNetworkRequired: Boolean
        get() = false
    override val screenTracker: MenuSection
        get() = MenuSection.MENU_PROFILE

    @SuppressLint("NewApi")
    override fun onUiModel(ui: ChangePasswordUiState) {
        when (ui) {
            is ChangePasswordUiState.UpdateFailed -> {
                showErrorMessage(requireContext(), requireContext().getString(R.string.message_fail_update_password))
            }

            is ChangePasswordUiState.Success -> {
                val biometricAuth = BiometricAuth()
                // Auto disable biometric login if password success changed
                if (PassAuthManager.instance.service.getLoginProvider() == LoginProvider.EMAIL ||
                    PassAuthManager.instance.service.isEmailAccountLinked()
                ) {
                    if (biometricAuth.isBiometricReady(requireContext()) && biometricAuth.isStoredEmail(
                            requireContext(),
                            userEmail
                        ) && userEmail != null
                    ) {
                        biometricAuth.clearPreferences(requireContext())
                        onPasswordChanged()
                        return
                    }
                }
                onPasswordChanged()
            }

            is ChangePasswordUiState.WrongPassword -> {
                showErrorMessage(
                    requireContext(),
                    requireContext().getString(R.string.parameters_2_popup_wrong_password_base)
                )
            }

            is ChangePasswordUiState.Loading -> {
                if (ui.isLoading) {
                    startLoading()
                } else {
                    showEmptyState()
                }
            }
        }
    }

    private fun onPasswordChanged() {
        // This always passes the password-changed text, so the empty-message fallback in
        // showPasswordChanged only applies if that resource itself is empty.
        showPasswordChanged(requireContext(), requireContext().getString(R.string.common_alert_password_changed))
        navigateBack()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(INTENT_CHANGE_PASWORD_USER_EMAIL, userEmail)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments take precedence, and saved state is read only when the fragment has no
        // arguments. Arguments that lack the email key therefore leave userEmail unchanged.
        arguments?.let {
            restoreEmail(it)
        } ?: savedInstanceState?.let {
            restoreEmail(it)
        }

        setupTextWatchers()

        binding.validateButton.setOnClickListener {
            submit()
        }
    }

    private fun restoreEmail(savedInstanceState: Bundle) {
        // Bundle keeps a key even when its value was put as null, so a null email passed to
        // newInstance passes this check and leaves userEmail null.
        if (savedInstanceState.containsKey(INTENT_CHANGE_PASWORD_USER_EMAIL))
            userEmail = savedInstanceState.getString(INTENT_CHANGE_PASWORD_USER_EMAIL)
    }

    private fun submit() {
        // Invoke submit on valid form
        if (validateForm(true)) {
            val username: String = userEmail!!
            val current: String = binding.passwordEdit.text.toString()
            val new: String = binding.newPasswordEdit.text.toString()

            sendUiAction(
                ChangePasswordAction.Submit(
                    username, current, new
                )
            )
        }
    }

    private fun validateAll(
        context: Context, settingsPassword: String?,
        settingsLayoutPassword: TextInputLayout, settingsPasswordNew: String?,
        settingsLayoutPasswordNew: TextInputLayout, settingsPasswordNewConfirmation: String?,
        settingsLayoutPasswordNewConfirmation: TextInputLayout, showErrors: Boolean,
    ): Boolean {
        val validators = InputValidators
        // The && short-circuits, so when the current password fails, the new-password pair is not
        // checked and its errors are not shown in that pass. Null strings become empty strings
        // before validation.
        return (validators.validatePassword(
            context, settingsLayoutPassword, settingsPassword ?: "", showErrors
        ) && validators.validatePasswordAndConfirmation(
            context, settingsLayoutPasswordNew, settingsPasswordNew ?: "",
            settingsLayoutPasswordNewConfirmation, settingsPasswordNewConfirmation ?: "",
            showErrors, showErrors
        ))
    }

    /**
     * Validates the form and enables the validate button only when it is valid
     */
    private fun validateForm(showErrors: Boolean = false): Boolean {
        // With the default showErrors false, the text watchers refresh the button without
        // redrawing errors on every field, while submit passes true.
        val validForm = validateAll(
            requireContext(),
            binding.passwordEdit.text.toString(), binding.passwordLayout,
            binding.newPasswordEdit.text.toString(), binding.newPasswordLayout,
            binding.newPasswordConfirmationEdit.text.toString(), binding.newPasswordConfirmationLayout,
            showErrors,
        )
        binding.validateButton.isEnabled = validForm
        return validForm
    }

    private fun setupTextWatchers() {
        // validate fields on text changed
        binding.passwordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // This shows errors for the edited field only, then rechecks the whole form silently
            // so the button reflects all three fields.
            override fun afterTextChanged(s: Editable) {
                if (isFragmentResumed()) {
                    val validators = InputValidators
                    validators.validatePassword(requireContext(), binding.passwordLayout, s.toString(), true)
                    validateForm()
                }
            }
        })
        binding.newPasswordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (isFragmentResumed()) {
                    val validators = InputValidators
                    // Of the two show-errors flags, only the first is true, and it goes with the
                    // new-password layout. The confirmation text is still read from its field and
                    // passed in for comparison.
                    validators.validatePasswordAndConfirmation(
                        requireContext(),
                        binding.newPasswordLayout, s.toString(),
                        binding.newPasswordConfirmationLayout,
                        binding.newPasswordConfirmationEdit.text.toString(),
                        true, false
                    )
                    validateForm()
                }
            }
        })
        binding.newPasswordConfirmationEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (isFragmentResumed()) {
                    val validators = InputValidators
                    // This mirrors the new-password watcher with the flags reversed, so only the
                    // confirmation layout's flag is true and the new password is read from its
                    // field.
                    validators.validatePasswordAndConfirmation(
                        requireContext(), binding.newPasswordLayout,
                        binding.newPasswordEdit.text.toString(),
                        binding.newPasswordConfirmationLayout, s.toString(), false, true
                    )
                    validateForm()
                }
            }
        })

        showEmptyState()
    }

    private fun showErrorMessage(context: Context, message: String?) {
        try {
            var showError = message
            // A null or empty message falls back to the generic update-failure text. A message
            // containing FirebaseAuthUserCollisionException, ignoring case, becomes the
            // mail-in-use text, and any other message is shown unchanged.
            if (showError == null || showError.isEmpty()) {
                showError = context.getString(R.string.message_fail_update_password)
            } else {
                if (showError.contains(
                        "FirebaseAuthUserCollisionException", true
                    )
                ) {
                    showError = context.getString(R.string.common_alert_mail_in_use)
                }
            }
            showError(showError)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    private fun showPasswordChanged(context: Context, message: String?) {
        try {
            var showError = message
            // A null or empty message falls back to the password-changed text, with the same try
            // and log guard as showErrorMessage.
            if (showError == null || showError.isEmpty()) {
                showError = context.getString(R.string.common_alert_password_changed)
            }
            showError(showError)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    companion object {
        private const val INTENT_CHANGE_PASWORD_USER_EMAIL = "INTENT_CHANGE_PASWORD_USER_EMAIL"

        /**
         * Builds the fragment with the email stored in its arguments under the private key. A null
         * email is stored too and later leaves userEmail null.
         */
        fun newInstance(userEmail: String?) = ChangePasswordFragment().apply {
            arguments = Bundle().apply {
                putString(INTENT_CHANGE_PASWORD_USER_EMAIL, userEmail)
            }
        }
    }
}

/*
 * Lets the user change the signed-in account's e-mail address. setupEmailFields reads the login
 * type and current address. Three text watchers then validate the new address, its confirmation
 * and the password, and store each result in a flag that updateSubmitButton combines into the save
 * button's enabled state. Saving writes the new address onto the current AccountApi user and
 * publishes EmailAction.Submit to the translator. The translator replies with UiState values in
 * onUiModel, which calls showEmptyState and then shows an input error or leaves through
 * finishEmailUpdate.
 */
package app.settings.email

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import app.api.AccountApi
import app.api.TorrolixPassAuthManager as AuthManager
import app.checkout.flow.AppUtils
import app.checkout.flow.TicketPreferences
import app.profile.validation.InputValidators
import app.res.StringIds
import app.ui.base2.DelegatingFragment
import app.ui.binding.SettingsEmailModificationBinding
import app.auth.LoginProvider
import biometric.BiometricAuth
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.settings.email.EmailModificationTranslator
import menu.MenuSection

/**
 * Screen to modify the user's e-mail address.
 */
class EmailModificationFragment : DelegatingFragment<SettingsEmailModificationBinding, EmailAction, UiState, EmailModificationTranslator>() {
    /**
     * Result of the new-address check, written by the e-mail watcher and forced false by
     * showEmailInUseError; only updateSubmitButton reads it.
     */
    private var emailValid = false
    /**
     * Confirmation result; either e-mail watcher may recompute it, because it depends on both
     * fields.
     */
    private var confirmEmailValid = false
    /**
     * Password result; updateSubmitButton ignores it when isSocialAccount is true.
     */
    private var passwordValid = false
    /**
     * Set in setupEmailFields from TicketPreferences; it hides the password field and removes the
     * password requirement for saving.
     */
    private var isSocialAccount = false

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SettingsEmailModificationBinding = SettingsEmailModificationBinding::inflate

    override val titleRes = StringIds.mailupdate_title
    override val isFullScreen = true
    override val isNetworkRequired = false
    override fun hasToolbar() = true
    override fun hasBottomNav() = false
    override val screenTracker = MenuSection.MENU_PROFILE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupEmailFields must run before addTextWatchers so that isSocialAccount is already set
        // when a watcher first calls updateSubmitButton.
        setupEmailFields(view)
        addTextWatchers()
    }

    private fun setupEmailFields(view: View) {
        // Social and phone logins have no password to confirm the change with
        isSocialAccount = TicketPreferences.instance.isSocialLogin || TicketPreferences.instance.isPhoneLogin
        val currentUser = AuthManager.instance.service.getCurrentUser()
        val currentEmail = currentUser?.email
        // With no known address, both views are hidden and currentEmailText is not filled; this
        // matters because finishEmailUpdate reads that text.
        if (currentEmail.isNullOrEmpty()) {
            binding.reminderEmailText.visibility = View.GONE
            binding.currentEmailText.visibility = View.GONE
        } else {
            binding.reminderEmailText.paintFlags = binding.reminderEmailText.paintFlags + Paint.UNDERLINE_TEXT_FLAG
            binding.currentEmailText.text = currentEmail
        }
        if (isSocialAccount) {
            binding.passwordContainer.visibility = View.GONE
        }
        // The snackbar stays for 5000 ms, and its cancel action leaves the screen through the
        // activity's back handling.
        Snackbar.make(view, StringIds.mailupdate_snackbar, 5000)
            .setAction(getString(StringIds.common_button_cancel)) { activity?.onBackPressed() }
            .setActionTextColor(Color.parseColor("#FFFFFF"))
            .show()
    }

    private fun addTextWatchers() {
        binding.emailEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val validator = InputValidators
                // The validator gets the layout, the typed text and the current AccountApi mail,
                // and its Boolean result replaces emailValid.
                emailValid = validator.validateEmailChange(
                    requireContext(),
                    binding.emailLayout,
                    binding.emailEdit.text.toString(),
                    AccountApi.instance.currentUser?.userMail,
                    true
                )
                // The confirmation depends on this field too, so it is re-checked here, but only
                // once it holds text; an empty confirmation leaves confirmEmailValid unchanged.
                if (binding.emailConfirmEdit.text.toString().isNotEmpty()) {
                    confirmEmailValid = validator.validateEmailConfirmation(
                        requireContext(),
                        binding.emailConfirmLayout,
                        binding.emailEdit.text.toString(),
                        binding.emailConfirmEdit.text.toString(),
                        AccountApi.instance.currentUser?.userMail,
                        true
                    )
                }
                updateSubmitButton()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.emailConfirmEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val validator = InputValidators
                confirmEmailValid = validator.validateEmailConfirmation(
                    requireContext(),
                    binding.emailConfirmLayout,
                    binding.emailEdit.text.toString(),
                    binding.emailConfirmEdit.text.toString(),
                    AccountApi.instance.currentUser?.userMail,
                    true
                )
                updateSubmitButton()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.passwordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val validator = InputValidators
                passwordValid = validator.validatePassword(requireContext(), binding.passwordLayout, binding.passwordEdit.text.toString(), true)
                updateSubmitButton()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Save does nothing when AccountApi has no current user. Otherwise that user object's mail
        // is set to the new address, and the object is sent in Submit with the typed password.
        binding.saveButton.setOnClickListener {
            val user = AccountApi.instance.currentUser
            val password = binding.passwordEdit.text.toString()
            if (user != null) {
                user.userMail = binding.emailEdit.text.toString()
                sendUiAction(EmailAction.Submit(user, password))
            }
        }
    }

    /**
     * The translator comes from a ViewModelProvider scoped to the activity, so it is shared with
     * that activity's other fragments and outlives recreation of this fragment.
     */
    override fun createTranslator(): EmailModificationTranslator = ViewModelProvider(requireActivity(), BaseTranslator.FACTORY).get(EmailModificationTranslator::class.java)

    /**
     * Every result state calls showEmptyState before its own handler. Loading instead calls
     * startLoading when isLoading is true and showEmptyState when it is false.
     */
    override fun onUiModel(uiModel: UiState) {
        when (uiModel) {
            is UiState.Error -> {
                showEmptyState()
                showError(uiModel.message)
            }

            is UiState.Loading -> {
                if (uiModel.isLoading) startLoading() else showEmptyState()
            }
            is UiState.EmailInUse -> {
                showEmptyState()
                showEmailInUseError()
            }
            is UiState.WrongPassword -> {
                showEmptyState()
                postWrongPassword()
            }
            is UiState.Success -> {
                showEmptyState()
                finishEmailUpdate()
            }
        }
    }

    /**
     * Example: with emailValid and confirmEmailValid true but passwordValid false, a social
     * account gets an enabled button and an e-mail account does not.
     */
    private fun updateSubmitButton() {
        if (isSocialAccount) {
            binding.saveButton.isEnabled = emailValid && confirmEmailValid
        } else {
            binding.saveButton.isEnabled = emailValid && confirmEmailValid && passwordValid
        }
    }

    private fun showEmailInUseError() {
        // Clearing the confirmation fires its watcher, which recomputes confirmEmailValid and the
        // button state; both flags are forced to false at the end, after that run.
        binding.emailConfirmEdit.setText("")
        binding.emailConfirmLayout.error = ""
        // Puts a clear-text icon on the address field and shows the in-use message there. It then
        // moves focus to that field and asks for the soft keyboard so the user can retype.
        binding.emailLayout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
        AppUtils.showInputError(context, binding.emailLayout, context?.getString(StringIds.common_alert_mail_in_use))
        binding.emailLayout.clearFocus()
        binding.emailLayout.requestFocus()
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.emailLayout, InputMethodManager.SHOW_IMPLICIT)
        emailValid = false
        confirmEmailValid = false
    }

    private fun postWrongPassword() {
        // This runs on the activity's UI thread; with no activity attached, no error is shown and
        // passwordValid keeps its value.
        activity?.runOnUiThread {
            binding.passwordLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
            AppUtils.showInputError(
                context,
                binding.passwordLayout,
                context?.getString(StringIds.parameters_2_popup_wrong_password_base)
            )
            passwordValid = false
        }
    }

    // Clears the stored biometric login when it belongs to the shown e-mail
    @SuppressLint("NewApi")
    private fun finishEmailUpdate() {
        val biometricAuth = BiometricAuth()
        val updatedEmail = binding.currentEmailText.text.toString()
        val authManager = AuthManager.instance
        // The biometric check applies only to accounts that log in with e-mail or have an e-mail
        // account linked, and only when biometrics are ready on the device.
        val isEmailAccount = authManager.service.getLoginProvider() == LoginProvider.EMAIL || authManager.service.isEmailAccountLinked()
        if (isEmailAccount && biometricAuth.isBiometricReady(requireContext())) {
            // When the stored address matches, the biometric preferences are cleared; the early
            // return ensures back navigation is called only once on either path.
            if (biometricAuth.isStoredEmail(requireContext(), updatedEmail)) {
                biometricAuth.clearPreferences(requireContext())
                activity?.onBackPressed()
                return
            }
        }
        activity?.onBackPressed()
    }

    companion object {
        /**
         * Takes no arguments; the fragment reads its data from the shared singletons.
         */
        fun create() = EmailModificationFragment()
    }
}

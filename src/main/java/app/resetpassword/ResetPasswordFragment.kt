/*
 * Drives the forgot-password form: the reset button stays disabled until the typed text passes
 * email validation, a click checks connectivity and sends the trimmed address to an
 * activity-scoped translator, and its loading, error or success states come back through
 * onUiModel. Validation runs on every edit and also writes the field error, so feedback appears
 * while typing.
 */
package app.resetpassword

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.base2.DelegatingFragment
import app.ui.binding.ResetPasswordBinding as FragmentResetPasswordBinding
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.resetpassword.ResetPasswordTranslator
import logging.Logger
import menu.MenuSection
import app.res.App
import app.res.StringIds
import app.checkout.flow.AppUtils
import app.ticket.util.EmailValidator

class ResetPasswordFragment : DelegatingFragment<FragmentResetPasswordBinding, ResetPasswordEvent, ResetPasswordUiState, ResetPasswordTranslator>() {

    companion object {
        fun newInstance() = ResetPasswordFragment()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentResetPasswordBinding
        get() = FragmentResetPasswordBinding::inflate

    override val titleRes: Int
        get() = StringIds.login_button_forgot_base

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.buttonReset.setOnClickListener(this::onSubmitClick)
        // Starts disabled; only the text watcher below sets it again.
        binding.buttonReset.isEnabled = false

        binding.resetIdentifier.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Guard keeps binding and requireContext from being used when the view is not
                // available.
                if (view != null) {
                    binding.buttonReset.isEnabled = validateEmail(
                        requireContext(),
                        s.toString(),
                        true
                    )
                }
            }
        })
    }

    private fun onSubmitClick(view: View) {
        hideKeyboard(view)

        // Offline taps show the network error and send nothing.
        if (AppUtils.isOnline(requireContext()).not()) {
            showError(App.getAppContext().getString(StringIds.common_alert_network_error))
        } else {
            submitEmail()
        }
    }

    /**
     * Returns true only when the email is non-empty and well formed; with showError it also resets
     * the screen to the empty state and writes the message onto the field, an empty one when
     * valid. Both failure branches set the same message, so callers cannot tell empty from
     * malformed.
     */
    fun validateEmail(context: Context, email: String?, showError: Boolean) : Boolean {

        var errorMessage = ""

        if (!EmailValidator.isNotEmpty(email)) {
            errorMessage = context.getString(StringIds.common_alert_email_check)
            Logger.d("$errorMessage")
        }
        else if (EmailValidator.isValidEmail(email).not()) {
            errorMessage = context.getString(StringIds.common_alert_email_check)
            Logger.d(errorMessage)
        }

        if (showError) {
            // Failures while showing the error are logged and swallowed, so the boolean is still
            // returned.
            try {
                showEmptyState()
                showEmailError(errorMessage)
            } catch (e: Exception) {
                Logger.e(e)
            }
        }

        // True exactly when errorMessage stayed empty.
        return !errorMessage.isNotEmpty()
    }

    override fun onUiModel(ui : ResetPasswordUiState) {
        when (ui) {
            is ResetPasswordUiState.ResetPasswordLoading -> {
                if (ui.isLoading)
                    startLoading()
                else
                    showEmptyState()
            }
            is ResetPasswordUiState.ResetPasswordError -> {
                showEmptyState()
                showError(ui.message)
            }
            is ResetPasswordUiState.ResetPasswordSuccess -> {
                // Success goes through showError too, only with the common_alert_get_password
                // text.
                showEmptyState()
                showError(requireContext().getString(StringIds.common_alert_get_password))
            }
        }
    }

    fun submitEmail() {
        // Strips leading and trailing characters up to and including the space character
        sendUiAction(ResetPasswordEvent.SubmitEmail(binding.resetIdentifier.text.toString().trim { it <= ' ' }))
    }

    fun showEmailError(errorMessage: String) {
        AppUtils.setLayoutError(binding.resetLayoutIdentifier, errorMessage)
    }

    override val isFullScreen: Boolean get() {
        return false
    }

    override fun createTranslator(): ResetPasswordTranslator {
        // Activity-scoped, so the translator is shared with the activity and survives fragment
        // recreation.
        return ViewModelProvider(requireActivity(), BaseTranslator.FACTORY).get(ResetPasswordTranslator::class.java)
    }

    override val isNetworkRequired: Boolean
        get() = false

    override fun hasToolbar(): Boolean {
        return true
    }

    /**
     * Null tracker: this screen reports no menu section.
     */
    override val screenTracker: MenuSection?
        get() = null
}

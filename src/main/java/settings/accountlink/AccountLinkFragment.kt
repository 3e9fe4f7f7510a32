/*
 * Lets a user link an email and password to the current account and shows the result. The email
 * field is filled in and locked when the current user already has an email. Otherwise the user can
 * edit it, and a watcher on it recomputes the submit button's enabled state. Watchers on both
 * password fields also recompute that state on every change. Submitting sends a SubmitCredentials
 * action. The states that arrive in onUiModel then open a confirmation dialog, show an error, or
 * turn the loading indicator on.
 */
package settings.accountlink

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import app.api.AccountApi
import app.checkout.flow.AppUtils
import menu.MenuSection
import app.profile.validation.InputValidators
import app.res.StringIds
import app.ui.base2.DelegatingFragment
import app.ui.binding.AccountLinkBinding as FragmentSettingsAccountLinkBinding
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.settings.link.SettingsAccountLinkTranslator

class AccountLinkFragment
    : DelegatingFragment<FragmentSettingsAccountLinkBinding, AccountLinkAction, AccountLinkUiState, SettingsAccountLinkTranslator>() {

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSettingsAccountLinkBinding
    get() = FragmentSettingsAccountLinkBinding::inflate

  override val screenTracker: MenuSection
    get() = MenuSection.MENU_PROFILE

  override val titleRes: Int
    get() = StringIds.account_link_title

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // When currentUser is null, the safe call yields a null userMail, so the email stays editable,
    // the same as for a user with no email.
    with(AccountApi.currentUser) {
      if (this?.userMail.isNullOrEmpty()) {
        binding.emailInput.isEnabled = true

        binding.emailInput.addTextChangedListener(object : TextWatcher {
          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The checks are joined with &&, so a failing check stops the later ones from running
            // and from updating their layouts' errors. Here the email check gets true and the
            // password checks show no errors, unlike the two password watchers.
            binding.createPasswordButton.isEnabled = InputValidators.let {
              it.validateEmail(requireContext(), binding.emailLayout,
                  binding.emailInput.text.toString(), true) &&
                  it.validatePasswordAndConfirmation(requireContext(), binding.passwordLayout, binding.passwordInput.text.toString(),
                      binding.passwordConfirmLayout, binding.passwordConfirmInput.text.toString(),
                      false, false) &&
                  it.validatePasswordAndConfirmation(requireContext(), binding.passwordConfirmLayout, binding.passwordConfirmInput.text.toString(),
                      binding.passwordLayout, binding.passwordInput.text.toString(),
                      false, false) &&
                  it.validatePasswordConfirmation(requireContext(), binding.passwordInput.text.toString(),
                      binding.passwordConfirmLayout, binding.passwordConfirmInput.text.toString(), false)
            }
          }

          override fun afterTextChanged(s: Editable?) {}
        })
      } else {
        // An existing email is shown but locked, and no email watcher is attached in this branch.
        binding.emailInput.setText(this?.userMail)
        binding.emailInput.isEnabled = false
      }
    }

    binding.passwordInput.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Here s is the password's new text. It is checked with both of its errors shown,
        // then compared against the current confirmation text.
        binding.createPasswordButton.isEnabled = InputValidators.let {
          it.validateEmail(requireContext(), binding.emailLayout,
              binding.emailInput.text.toString(), false) &&
              it.validatePasswordAndConfirmation(requireContext(), binding.passwordLayout, "$s",
                  binding.passwordConfirmLayout, binding.passwordConfirmInput.text.toString(),
                  true, true) &&
              it.validatePasswordConfirmation(requireContext(), s.toString(),
                  binding.passwordConfirmLayout, binding.passwordConfirmInput.text.toString(), true)
        }
      }

      override fun afterTextChanged(s: Editable?) {}
    })

    binding.passwordConfirmInput.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // These are the same checks as the password watcher, but the confirmation is compared
        // first. Here s is the confirmation's new text, passed as the primary value with the
        // password as its pair.
        binding.createPasswordButton.isEnabled = InputValidators.let {
          it.validateEmail(requireContext(), binding.emailLayout,
              binding.emailInput.text.toString(), false) &&
              it.validatePasswordConfirmation(requireContext(), binding.passwordInput.text.toString(),
                  binding.passwordConfirmLayout, binding.passwordConfirmInput.text.toString(), true) &&
              it.validatePasswordAndConfirmation(requireContext(), binding.passwordConfirmLayout, "$s",
                  binding.passwordLayout, binding.passwordInput.text.toString(),
                  true, true)
        }
      }

      override fun afterTextChanged(s: Editable?) {}
    })

    binding.createPasswordButton.setOnClickListener { onSubmitClicked(it) }
  }

  // The translator comes from the activity's ViewModelProvider, so fragments in the same activity
  // share one instance that outlives this fragment.
  override fun createTranslator(): SettingsAccountLinkTranslator {
    return ViewModelProvider(requireActivity(), BaseTranslator.FACTORY).get(SettingsAccountLinkTranslator::class.java)
  }

  override fun hasToolbar() = true

  override val isNetworkRequired: Boolean get() {
    return false
  }

  override fun onUiModel(uiModel: AccountLinkUiState) {
    // Loading(true) turns the loading indicator on, while Loading(false) only returns to the empty state.
    when (uiModel) {
      is AccountLinkUiState.ConfirmPasswordRequired -> showConfirmPasswordDialog()
      is AccountLinkUiState.Failure -> {
        showEmptyState()
        // Only the wrapped cause is examined. A user-collision cause shows the email-in-use error,
        // and any other cause shows the outer error's message, which may be null.
        when (uiModel.error?.cause) {
          is FirebaseAuthUserCollisionException -> showEmailInUseError()
          else -> showError(uiModel.error?.message)
        }
      }
      is AccountLinkUiState.Loading -> if (uiModel.loading) startLoading() else showEmptyState()
    }
  }

  private fun showEmailInUseError() {
    // Clearing both password fields fires their watchers, which rerun the checks and recompute the
    // submit button.
    binding.passwordInput.setText("")
    binding.passwordConfirmInput.setText("")

    // The previous error is reset before showInputError shows the in-use message. The clear-text
    // icon lets the user empty the email in one tap.
    binding.emailLayout.error = ""
    binding.emailLayout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
    AppUtils.showInputError(context, binding.emailLayout, context?.getString(StringIds.common_alert_mail_in_use))
    // Dropping focus and then requesting it again puts the cursor back on the email field before
    // the keyboard is asked to show.
    binding.emailLayout.clearFocus()
    binding.emailLayout.requestFocus()

    (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
        binding.emailLayout, InputMethodManager.SHOW_IMPLICIT)
  }

  // Only the email and the first password are sent. The confirmation field only takes part in
  // enabling the button.
  private fun onSubmitClicked(it: View) {
    sendUiAction(AccountLinkAction.SubmitCredentials(
        binding.emailInput.text.toString(), binding.passwordInput.text.toString()))
  }

  private fun showConfirmPasswordDialog() {
    // The dialog is not cancelable, so its OK button is the only way to close it. The title is set
    // on the built dialog after create().
    val alertDialog = AlertDialog.Builder(context)
        .setMessage(StringIds.alert_label_confirm_password_base)
        .setCancelable(false)
        .setPositiveButton(StringIds.common_button_ok, ::onConfirmDialogOk)
        .create()

    alertDialog.setTitle(StringIds.alert_title_confirm_password_base)
    alertDialog.show()
  }

  // Dismisses the dialog and then steps back one screen. The index of the pressed button is
  // ignored.
  private fun onConfirmDialogOk(dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int) {
      dialog.dismiss()
      navigateBack()
  }

  override val isFullScreen: Boolean get() {
    return true
  }
}

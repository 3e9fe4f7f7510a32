/*
 * Registration screen that collects names, email, phone and password, checks each field as it is
 * typed and, when the terms box is ticked, sends the values as a
 * RegistrationState.RegistrationForm action. Each text watcher calls a validate method with
 * showError true to update that field's message, then updateSubmitState reruns every check
 * silently to enable or disable the submit button. All validators share one convention: an empty
 * message means valid, and the same string is both the result and what setLayoutError displays
 * under the field. Outcomes come back through onUiModel, which on a loaded user notifies the host
 * activity and returns the checkout flow to its home screen.
 */
package app.registration

import android.content.Context
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.api.TorrolixPassAuthManager as AuthManager
import app.cgv2.CgvFragment
import app.checkout.flow.AppUtils
import app.checkout.flow.CheckoutFlow
import app.checkout.flow.SessionFlags as FeatureFlags
import app.checkout.flow.RemoteConfig
import app.checkout.flow.TicketState
import app.checkout.flow.TutorialPreferences
import app.privacy.PrivacyFragment
import fr.catp.torrolix.vitalis.R
import app.ticket.util.EmailValidator
import app.ticket.util.formatLocalNumber
import app.ticket.util.toE164
import app.ticket.util.isValidNumber
import app.ticket.util.containsAccentedChar
import app.ticket.util.containsSpecialChar
import app.util.show as showView
import app.ui.base2.DelegatingFragment
import app.ui.base2.UserListener
import app.ui.binding.InscriptionBinding
import androidx.core.view.ViewCompat as TextLinks
import app.checkout.flow.AppUtils.setLayoutError
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.signup.SignUpTranslator
import fr.torrolix.ticket.common.model.User
import menu.MenuSection
import androidx.core.content.ContextCompat as ColorResolver
import java.util.Locale

/**
 * Typed on its binding, the outgoing RegistrationState actions, the incoming
 * AfterRegistrationState models and the SignUpTranslator that connects them.
 */
class SignUpFragment : DelegatingFragment<InscriptionBinding, RegistrationState, AfterRegistrationState, SignUpTranslator>() {
    /**
     * One formatter instance lives as long as the fragment and is attached to the phone field in
     * onViewCreated; its region argument is read once, when the fragment is constructed.
     */
    private val phoneWatcher = PhoneNumberFormattingTextWatcher(RemoteConfig.numberRegion)

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> InscriptionBinding
        get() = InscriptionBinding::inflate

    /** Field edits are checked only while the screen is in front (not while its state is restored). */
    private fun isReady(): Boolean = isFragmentResumed()

    override fun createTranslator(): SignUpTranslator {
        // Obtained from the activity's ViewModelProvider, so the translator is scoped to the
        // activity and shared with anything else there that asks for SignUpTranslator through the
        // same factory.
        return ViewModelProvider(requireActivity(), BaseTranslator.FACTORY).get(SignUpTranslator::class.java)
    }

    /**
     * Dispatches on the concrete AfterRegistrationState subtype; any other subtype is ignored.
     */
    override fun onUiModel(ui: AfterRegistrationState) {
        if (ui is AfterRegistrationState.TicketPrompt) {
            // The popin is only ever shown here, never hidden, so a later model with
            // hasToUseTickets false leaves it visible.
            if (ui.hasToUseTickets) binding.popinLayout.showView()
        } else if (ui is AfterRegistrationState.LoadingState) {
            if (ui.isLoading) startLoading()
            else showEmptyState()
        } else if (ui is AfterRegistrationState.ErrorState) {
            // The empty state is restored before the message appears, so the form can be used
            // again after a failed registration.
            showEmptyState()
            showError(ui.message)
        } else if (ui is AfterRegistrationState.UserLoaded) {
            // The host is told about the new user before showConfirmationDialog resets the flow
            // and this screen is replaced.
            notifyUserCreated(ui.user)
            showConfirmationDialog()
        }
    }

    override val titleRes: Int
        get() = R.string.registration_title_registration_base

    override fun hasToolbar(): Boolean {
        return true
    }

    override val isFullScreen: Boolean get() {
        return false
    }

    override val screenTracker: MenuSection?
        get() = null

    override val isNetworkRequired: Boolean get() {
        return false
    }

    override fun onResume() {
        super.onResume()
        // Recomputes the button whenever the screen comes back, for instance after openTerms or
        // openPrivacy replaced it, so it matches the current fields and checkbox even if no
        // watcher fired since.
        updateSubmitState()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The IDLE action is sent only when guest mode is on and the current session is anonymous.
        if (RemoteConfig.isGuestModeEnabled && AuthManager.instance.service.isAnonymous()) sendUiAction(
            RegistrationState.RegistrationIdle
        )

        setupAcceptanceText();
        setupPrivacyText();

        binding.closeMessagesIcon.setOnClickListener { this.dismissInscription(it) }
        binding.inscriptionButton.setOnClickListener {
            // When offline nothing is submitted and the button stays enabled, so the user can tap
            // again once connected.
            if (!AppUtils.isOnline(requireContext())) showNetworkError();
            else submitRegistration(it)
        }

        if (FeatureFlags.isProfilingEnabled()) binding.messagesText.setText(R.string.registration_label_tutorial_profiling)
        else binding.messagesText.setText(R.string.registration_label_tutorial_base)

        if (FeatureFlags.isPhoneFeatureEnabled()) binding.phoneLayout.hint = getString(R.string.registration_placeholder_phone_number_opt)
        else binding.phoneLayout.hint = getString(R.string.registration_placeholder_phonenumber_base)

        binding.phoneLayout.placeholderText = formatLocalNumber()

        val prefs = TutorialPreferences.of(requireContext())
        // The intro panel stays visible until hideIntroPanel stores this same key as true; the two
        // key strings must stay identical.
        if (!prefs.get("MESSAGE_SHOWN_INSCRIPTION", false)) {
            binding.messagesText.visibility = View.VISIBLE;
            binding.closeMessagesIcon.visibility = View.VISIBLE;
        }

        binding.phoneInput.addTextChangedListener(phoneWatcher)

        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Edits are validated only while isReady() returns true; the field's own message
                // is refreshed first, then the button is recomputed from all fields.
                if (isReady()) {
                    this@SignUpFragment.validatePhone(requireContext(), editable.toString(), true);
                    updateSubmitState();
                }
            }
        })

        // password validator
        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (isReady()) {
                    // First pass checks the password and shows only the password field's message,
                    // since the confirmation flag is false.
                    this@SignUpFragment.validatePasswords(requireContext(), editable.toString(), binding.passwordConfirmationInput.text.toString(), true, false)
                    // The confirmation message is refreshed only once that field holds text, so
                    // typing a new password does not flag a mismatch before the user starts
                    // confirming; after that, editing the password updates the mismatch message
                    // under the confirmation field.
                    if (binding.passwordConfirmationInput.text.toString().isNotEmpty()) {
                        this@SignUpFragment.validatePasswords(requireContext(), editable.toString(), binding.passwordConfirmationInput.text.toString(), false, true)
                    }
                    updateSubmitState()
                }
            }
        })

        binding.passwordConfirmationInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (isReady()) {
                    // Only the confirmation message is written here; the password field's message
                    // is left as it was.
                    this@SignUpFragment.validatePasswords(requireContext(), binding.passwordInput.text.toString(), editable.toString(), false, true)
                    updateSubmitState()
                }
            }
        })

        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (isReady()) {
                    this@SignUpFragment.validateEmail(requireContext(), editable.toString(), true);
                    updateSubmitState();
                }
            }
        })

        binding.lastNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (isReady()) {
                    this@SignUpFragment.validateLastName(requireContext(), editable.toString(), true)
                    // Runs after validateLastName so a same-name message, sent with ctrl false,
                    // replaces the last-name field's message; when the names differ nothing is
                    // written and the field keeps what validateLastName set.
                    this@SignUpFragment.validateNamesDiffer(requireContext(), binding.firstNameInput.text.toString(), editable.toString(), false);
                    updateSubmitState();
                }
            }
        })

        binding.firstNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (isReady()) {
                    this@SignUpFragment.validateFirstName(requireContext(), editable.toString(), true)
                    // Same check with ctrl true, so the same-name message lands on the first-name
                    // field instead.
                    this@SignUpFragment.validateNamesDiffer(requireContext(), editable.toString(), binding.lastNameInput.text.toString(), true);
                    updateSubmitState();
                }
            }
        })

        // Toggling the terms box only recomputes the button; no field messages are touched.
        binding.cgvToggle.setOnCheckedChangeListener { buttonView, isChecked -> updateSubmitState() }
    }

    /**
     * Click targets embedded in the acceptance and privacy texts; they react to taps only because
     * those TextViews use LinkMovementMethod.
     */
    private inner class TermsSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            openTerms(widget)
        }
    }

    private inner class PrivacySpan : ClickableSpan() {
        override fun onClick(widget: View) {
            openPrivacy(widget)
        }
    }

    fun dismissInscription(view: View) {
        hideKeyboard(view)
        hideIntroPanel();
    }

    /**
     * Names are trimmed of leading and trailing characters up to the space code (spaces and
     * control characters), email and password are sent as typed, and the phone text is converted
     * to E.164 before it goes into the form.
     */
    fun submitRegistration(view: View) {
        hideKeyboard(view)
        if (binding.cgvToggle.isChecked) {
            // Disabled before the action is sent so a second tap cannot send a duplicate form;
            // within this class it is enabled again only through updateSubmitState, on the next
            // edit, checkbox change or resume.
            binding.inscriptionButton.isEnabled = false;
            val firstName = binding.firstNameInput.text.toString().trim { it <= ' ' };
            val lastName = binding.lastNameInput.text.toString().trim { it <= ' ' };
            val email = binding.emailInput.text.toString();
            val password = binding.passwordInput.text.toString();
            val confirmation = binding.passwordConfirmationInput.getText().toString();
            val phone = toE164(binding.phoneInput.text.toString());
            sendUiAction(RegistrationState.RegistrationForm(email, password, firstName, lastName, phone));
        } else {
            // Without the terms box ticked nothing is sent and only an alert appears;
            // updateSubmitState normally keeps the button disabled in that case anyway.
            showError(resources.getString(R.string.common_alert_cgv_check))
        }
    }

    private fun showConfirmationDialog() {
        // Despite the method's name no dialog is shown: it sets both TicketState flags to true and
        // then resets the checkout flow to home using the activity's fragment manager.
        TicketState.isDownloaded = true
        TicketState.isFullscreen = true
        CheckoutFlow.resetToHome(requireActivity().supportFragmentManager, this)
    }

    fun openTerms(view: View) {
        hideKeyboard(view)
        replaceFragment(CgvFragment.newInstance())
    }

    fun openPrivacy(view: View) {
        hideKeyboard(view)
        replaceFragment(PrivacyFragment.newInstance(true))
    }

    /**
     * Persists the dismissal so onViewCreated keeps the intro panel hidden on later visits.
     */
    fun hideIntroPanel() {
        binding.closeMessagesIcon.visibility = View.GONE;
        binding.messagesText.visibility = View.GONE;
        TutorialPreferences.of(requireContext()).put("MESSAGE_SHOWN_INSCRIPTION", true);
    }

    /**
     * The user is passed on as a one-element list only when the host activity implements
     * UserListener; otherwise nothing is notified.
     */
    private fun notifyUserCreated(user: User) {
        val activity = activity
        if (activity is UserListener) {
            (activity as UserListener).onUsersLoaded(listOf(user))
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure because && short-circuits, so with
     * showError true only fields up to the first invalid one would get messages.
     * validateNamesDiffer is not included, so identical names alone do not disable the button.
     */
    private fun validateAll(context: Context, firstName: String, lastName: String, email: String?, phone: String?, password: String, confirmation: String, showError: Boolean): Boolean {
        return (validateFirstName(context, firstName, showError) && validateLastName(context, lastName, showError) && validateEmail(context, email, showError)
                && validatePhone(context, phone, showError) && validatePasswords(context, password, confirmation, showError, showError));
    }

    /**
     * Enabled only when the terms box is ticked and every field passes; showError is false, so
     * this pass never changes the messages under the fields.
     */
    private fun updateSubmitState() {
        binding.inscriptionButton.isEnabled = binding.cgvToggle.isChecked && validateAll(requireContext(),
            binding.firstNameInput.text.toString(),
            binding.lastNameInput.text.toString(),
            binding.emailInput.text.toString(),
            binding.phoneInput.text.toString(),
            binding.passwordInput.text.toString(),
            binding.passwordConfirmationInput.text.toString(),
            false);
    }

    /**
     * Empty or wrong-length input gets the field's own message; otherwise character checks pick
     * either a message or the empty string. Returns true exactly when the message is empty, and
     * with showError true the message is written to the field even when empty, replacing any
     * earlier one.
     */
    fun validateFirstName(context: Context, firstName: String, showError: Boolean): Boolean {
        var errorMessage = "";
        if (EmailValidator.isNotEmpty(firstName) && EmailValidator.hasValidLength(firstName))
            errorMessage = if (!firstName.containsAccentedChar()) context.getString(R.string.common_alert_name_format2)
            else if (!firstName.containsSpecialChar() && AppUtils.isValidName(firstName)) ""
            else context.getString(R.string.common_alert_last_name_check)
        else errorMessage = context.getString(R.string.common_alert_name_format5)

        if (showError) {
            showFirstNameError(errorMessage);
        }
        return errorMessage == "";
    }

    /**
     * Same shape as validateFirstName, but writes to the last-name layout and uses its own message
     * for empty or wrong-length input.
     */
    fun validateLastName(context: Context, lastName: String, showError: Boolean): Boolean {
        var errorMessage = "";
        if (EmailValidator.isNotEmpty(lastName) && EmailValidator.hasValidLength(lastName))
            errorMessage = if (!lastName.containsAccentedChar()) context.getString(R.string.common_alert_name_format2)
            else if (!lastName.containsSpecialChar() && AppUtils.isValidName(lastName)) ""
            else context.getString(R.string.common_alert_last_name_check)
        else errorMessage = context.getString(R.string.common_alert_name_format4)

        if (showError) {
            showLastNameError(errorMessage);
        }
        return errorMessage == "";
    }

    /**
     * Only reports, never clears: when both names are non-empty and equal it shows the same-name
     * message on the first-name field if ctrl is true, otherwise on the last-name field. It
     * returns nothing, so it never affects the button.
     */
    fun validateNamesDiffer(context: Context, first: String?, next: String?, ctrl: Boolean) {
        if (first != null && next != null && (first.isNotEmpty()) && (next.isNotEmpty()) && first == next) {
            if (ctrl) showFirstNameError(context.getString(R.string.common_alert_name_format3))
            else showLastNameError(context.getString(R.string.common_alert_name_format3))
        }
    }

    /**
     * An empty value and a badly formatted one produce the same message.
     */
    fun validateEmail(context: Context, email: String?, showError: Boolean): Boolean {
        var errorMessage = "";
        errorMessage = if (!EmailValidator.isNotEmpty(email) || !EmailValidator.isValidEmail(email)) {
            context.getString(R.string.common_alert_email_check)
        } else {
            "";
        }
        if (showError) {
            showEmailError(errorMessage);
        }
        return errorMessage == "";
    }

    /**
     * An empty phone passes only when FeatureFlags.isPhoneFeatureEnabled() is false; a non-empty
     * one must pass PhoneNumberUtils.isValidNumber whatever the flag.
     */
    fun validatePhone(context: Context, phone: String?, showError: Boolean): Boolean {
        var errorMessage = "";
        if (!EmailValidator.isNotEmpty(phone))
            errorMessage = if (FeatureFlags.isPhoneFeatureEnabled()) {
                context.getString(R.string.common_error_phone_number_invalid)
            } else {
                ""
            }
        else if (!isValidNumber(phone!!)) {
            errorMessage = context.getString(R.string.common_error_phone_number_invalid)
        }
        if (showError) {
            showPhoneError(errorMessage)
        }
        return errorMessage == ""
    }

    /**
     * Keeps two messages so each field can be updated on its own. The match check runs only for a
     * non-empty, strong password; an empty or weak password sets only the password message and
     * leaves the confirmation message empty, which clears a shown mismatch when
     * showErrorConformation is true. Valid only when both messages are empty.
     */
    fun validatePasswords(context: Context, password: String, confirmPassword: String, showErrorPassword: Boolean, showErrorConformation: Boolean): Boolean {
        var errorMessage = "";
        var errorConfirm = "";
        if (!EmailValidator.isNotEmpty(password)) errorMessage = context.getString(R.string.text_empty_current_password)
        else if (EmailValidator.isStrongPassword(password)) {
            errorConfirm = if (EmailValidator.isNotEmpty(confirmPassword) && password == confirmPassword) ""
            else context.getString(R.string.common_alert_pw_match)
        } else errorMessage = context.getString(R.string.common_alert_pw_weak);

        if (showErrorPassword) {
            showPasswordError(errorMessage)
        }
        if (showErrorConformation) {
            showConfirmError(errorConfirm)
        }
        return errorMessage == "" && errorConfirm == "";
    }

    /**
     * The show*Error helpers all go through setLayoutError, each receiving the empty string that
     * validators use for success.
     */
    private fun showFirstNameError(errorMessage: String) {
        setLayoutError(binding.firstNameLayout, errorMessage)
    }

    private fun showLastNameError(errorMessage: String) {
        setLayoutError(binding.lastNameLayout, errorMessage)
    }

    private fun showEmailError(errorMessage: String) {
        setLayoutError(binding.emailLayout, errorMessage)
    }

    private fun showPasswordError(errorMessage: String) {
        setLayoutError(binding.passwordLayout, errorMessage)
    }

    private fun showConfirmError(errorMessage: String) {
        setLayoutError(binding.passwordConfirmationLayout, errorMessage)
    }

    private fun showPhoneError(errorMessage: String) {
        setLayoutError(binding.phoneLayout, errorMessage)
    }

    private fun showNetworkError() {
        showError(getString(R.string.common_alert_network_error));
    }

    /**
     * Joins the trimmed parts with a single space and makes only partTwo clickable and black. The
     * span starts at partOne.length + 1 to skip that space: with an 8-character partOne and a
     * 10-character partTwo the text is 19 long, and the span covers indices 9 to 19. Trimming both
     * parts first keeps that offset exact.
     */
    private fun setupAcceptanceText() {
        val partOne: String = getString(R.string.registration_button_acceptance_base).trim { it <= ' ' };
        val partTwo: String = getString(R.string.registration_button_acceptance_cgv).trim { it <= ' ' };
        val aceptanceText: String = String.format("%s %s", partOne, partTwo);
        val span = SpannableString(aceptanceText);
        span.setSpan(TermsSpan(), partOne.length + 1, aceptanceText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(ForegroundColorSpan(ColorResolver.getColor(requireContext(), R.color.black)), partOne.length + 1, aceptanceText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.cgvAcceptText.setText(span);
        binding.cgvAcceptText.setMovementMethod(LinkMovementMethod.getInstance());
        TextLinks.enableAccessibleClickableSpanSupport(binding.cgvAcceptText);
    }

    /**
     * Inserts the app name into the privacy sentence, then searches it case-insensitively for the
     * privacy menu label. If found, everything from the match to the end of the sentence becomes
     * the clickable black link; otherwise the sentence is shown as plain text. The contains check
     * keeps indexOf's -1 away from setSpan, which would throw on a negative start.
     */
    private fun setupPrivacyText() {
        val part = String.format(getString(R.string.registration_lable_term_privacy), getString(R.string.app_name));
        val startAt = part.lowercase(Locale.getDefault()).indexOf(getString(R.string.menu_label_privacy).lowercase(Locale.getDefault()));
        if (!part.lowercase(Locale.getDefault()).contains(getString(R.string.menu_label_privacy).lowercase(Locale.getDefault()))) {
            binding.termPrivacyText.text = part;
        } else {
            val span = SpannableString(part);
            span.setSpan(PrivacySpan(), startAt, part.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(ForegroundColorSpan(ColorResolver.getColor(requireContext(), android.R.color.black)), startAt, part.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.termPrivacyText.text = span;
        }
        binding.termPrivacyText.movementMethod = LinkMovementMethod.getInstance()
        TextLinks.enableAccessibleClickableSpanSupport(binding.termPrivacyText);
    }

    companion object {
        /**
         * Takes no arguments; all view setup happens in onViewCreated.
         */
        fun newInstance(): SignUpFragment {
            return SignUpFragment()
        }
    }
}

/*
 * Collects whichever of first name, last name and email the current account lacks, checks each
 * shown field as the user types, and enables the save button only when every shown field is filled
 * and has no error. onViewCreated reads AccountApi.currentUser and TicketPreferences.isPhoneLogin
 * to set the check flags and hide fields that are already filled. Those flags then drive
 * isFormValid and decide which values onSubmitClick writes into the user before it sends a
 * LoggedIn action. onUiModel maps UiState values to loading, message and refresh behaviour.
 * isLaterAllowed, set through newInstance, decides whether the secondary link skips this step or
 * goes back.
 */
package app.profile

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.api.AccountApi
import app.ui.base2.DelegatingFragment
import app.ui.base2.UserListener
import app.ui.base2.loginAndFetchUser
import app.checkout.flow.AppUtils
import app.checkout.flow.TicketPreferences
import app.checkout.flow.TicketState
import app.ui.binding.IncompleteProfileBinding
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.incomplete.IncompleteProfileTranslator
import fr.torrolix.ticket.common.model.User
import logging.Logger
import app.res.StringIds
import menu.MenuSection
import app.ticket.util.EmailValidator
import app.ticket.util.containsAccentedChar
import app.ticket.util.containsSpecialChar

class IncompleteProfileFragment :
    DelegatingFragment<IncompleteProfileBinding, UserState, UiState, IncompleteProfileTranslator>() {
    /**
     * Set only by newInstance; left false, the secondary link reads as cancel and goes back
     * instead of skipping.
     */
    private var isLaterAllowed = false
    /**
     * Each check flag being true means its field is shown, counted in isFormValid and written on
     * submit; onViewCreated sets all three.
     */
    private var checkFirstName = true
    private var checkLastName = true
    private var checkEmail = true

    /**
     * An empty responseText means valid. A blank input such as "" fails isNotBlank, so the message
     * is set and false is returned.
     */
    fun validateEmail(context: Context, email: String, showError: Boolean): Boolean {
        var responseText = ""

        // Vérifier si l'email n'est pas vide
        if (!EmailValidator.isNotBlank(email) || !EmailValidator.isValidEmail(email)) {
            responseText = context.getString(StringIds.common_alert_email_check)
        }

        // Writing the empty string also clears a previous error, which isFormValid then reads back
        // through isNullOrEmpty.
        if (showError) binding.emailLayout.error = responseText // Afficher ou effacer l'erreur dans l'UI

        return responseText == ""
    }

    /**
     * The checks run in order and the first failing one picks the message, so a blank first name
     * reports format5 even if it equals the last name.
     */
    fun validateFirstName(
        context: Context,
        firstName: String,
        lastName: String,
        showError: Boolean
    ): Boolean {
        var responseText = ""
        // The format2 branch below is taken when containsAccentedChar returns false.
        if (!EmailValidator.isNotBlank(firstName) || !EmailValidator.hasValidLength(firstName)) {
            // Si le prénom est vide ou n'a pas une longueur valide
            responseText = context.getString(StringIds.common_alert_name_format5)
        } else if (!firstName.containsAccentedChar()) {
            // Si le prénom contient des caractères invalides
            responseText = context.getString(StringIds.common_alert_name_format2)
        } else if (firstName.containsSpecialChar() || !AppUtils.isValidName(firstName)) {
            // Si le prénom contient des caractères invalides
            responseText = context.getString(StringIds.common_alert_first_name_check)
        } else if (firstName == lastName) {
            // Si le prénom est identique au nom de famille
            responseText = context.getString(StringIds.common_alert_name_format3)
        }

        if (showError) binding.firstNameLayout.error =
            responseText // Afficher ou effacer l'erreur dans l'UI
        return responseText == "" // Retourne true si aucune erreur
    }

    /**
     * Mirrors validateFirstName but uses the format4 and last_name_check messages. Only nameLayout
     * is updated here; firstNameLayout keeps whatever error its own watcher last set.
     */
    fun validateLastName(
        context: Context,
        firstName: String,
        lastName: String,
        showError: Boolean
    ): Boolean {
        var responseText = ""
        if (!EmailValidator.isNotBlank(lastName) || !EmailValidator.hasValidLength(lastName)) {
            // Si le nom de famille est vide ou n'a pas une longueur valide
            responseText = context.getString(StringIds.common_alert_name_format4)
        } else if (!lastName.containsAccentedChar()) {
            // Si le nom de famille contient des caractères invalides
            responseText = context.getString(StringIds.common_alert_name_format2)
        } else if (lastName.containsSpecialChar() || !AppUtils.isValidName(lastName)) {
            // Si le nom de famille contient des caractères invalides
            responseText = context.getString(StringIds.common_alert_last_name_check)
        } else if (firstName == lastName) {
            // Si le nom de famille est identique au prénom
            responseText = context.getString(StringIds.common_alert_name_format3)
        }

        if (showError) binding.nameLayout.error =
            responseText // Afficher ou effacer l'erreur dans l'UI
        return responseText == "" // Retourne true si aucune erreur
    }


    /**
     * If user is null, only the keyboard is hidden and no action is sent.
     */
    private fun onSubmitClick(
        user: User?,
        view: View
    ) {
        // Exceptions from hiding the keyboard are logged rather than thrown, so the submit still
        // goes ahead.
        try {
            AppUtils.hideKeyboard(activity, this.view)
        } catch (e: Exception) {
            Logger.error(e)
        }
        // Mettre à jour les informations de l'utilisateur
        user?.let {
            // Only fields with their check flag set are overwritten; hidden fields keep the values
            // the user already had.
            if (checkFirstName) {
                // Mettre à jour les informations de l'utilisateur
                user.firstName = binding?.firstNameEdit?.text.toString()
            }

            if (checkLastName) {
                // Mettre à jour les informations de l'utilisateur
                user.lastName = binding?.nameEdit?.text.toString()
            }

            if (checkEmail) {
                // Mettre à jour les informations de l'utilisateur
                user.userMail = binding?.emailEdit?.text.toString()
            }

            // The same User object captured in onViewCreated is changed in place by the setters
            // above and then sent.
            sendUiAction(UserState.LoggedIn(user = user))

        }
    }

    private fun onSkipClick(
        view: View
    ) {
        // Same later-versus-back choice as the callback in showUpdateProfiles, with an extra
        // showEmptyState first.
        if (isLaterAllowed) {
            // Permettre à l'utilisateur de passer cette étape
            showEmptyState()
            dismissIfComplete()

        } else {
            activity?.onBackPressed()
        }
    }


    /**
     * Reads the parent of the current account. If the account, its parent or verifiedAt is null,
     * TicketState.isDownloaded is set to true. The progress indicator is hidden in every case.
     */
    private fun dismissIfComplete() {
        val user = AccountApi.currentUser?.parent
        if (user?.verifiedAt == null) {
            TicketState.isDownloaded = true
        }
        hideProgress()
    }

    /**
     * No tracking tags for this screen.
     */
    override val screenTracker: MenuSection? get() {
        return null

    }


    /**
     * Does nothing unless the hosting activity implements UserListener. The trailing lambda given
     * to loginAndFetchUser applies the same later-or-back choice as onSkipClick.
     */
    fun showUpdateProfiles() {
        if (activity is UserListener) {
            loginAndFetchUser(activity as UserListener, disposables, this) {
                if (isLaterAllowed) {
                    // Permettre à l'utilisateur de passer cette étape
                    dismissIfComplete()
                } else {
                    activity?.onBackPressed()
                }
            }
        }
    }


    /**
     * Loading(true) calls startLoading and Loading(false) calls showEmptyState. A message first
     * clears the screen and then shows the error.
     */
    override fun onUiModel(ui: UiState) {
        if (ui is UiState.Loading) {
            if (ui.loading) {
                startLoading()
            } else {
                showEmptyState()
            }
        } else if (ui is UiState.ShowMessage) {
            showEmptyState()
            showError(ui.message)
        } else if (ui is UiState.ShowUpdateProfiles) {
            showUpdateProfiles()
        }
    }

    override val isNetworkRequired = false
    override val isFullScreen: Boolean = false

    override val titleRes: Int get() {
        return StringIds.missing_info_title
    }

    /**
     * Returns the stateless inflater object declared below rather than a new lambda each time.
     */
    override val bindingInflater: (inflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean) -> IncompleteProfileBinding get() {
        return IncompleteProfileInflater
    }

    /**
     * The translator is scoped to the activity, so fragments in the same activity share it.
     * requireActivity throws if the fragment is not attached.
     */
    override fun createTranslator(): IncompleteProfileTranslator {
        return ViewModelProvider(requireActivity(), BaseTranslator.FACTORY)
            .get(IncompleteProfileTranslator::class.java)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        if(isLaterAllowed) {
            binding.cancelText.text = getString(StringIds.missing_info_button_later)
        }else{
            binding.cancelText.text = getString(StringIds.missing_info_button_cancel)
        }

        val currentUser = AccountApi.currentUser

        // After a phone login, email is never asked for, even when the account has none.
        val isPhoneLogin = TicketPreferences.isPhoneLogin

        if (isPhoneLogin) {
            checkEmail = false

            binding.emailLayout.visibility = View.GONE
        } else {
            val email = currentUser?.userMail
            // Otherwise the email field appears only when the stored mail is null or empty. A null
            // currentUser therefore shows every field that is allowed.
            if (!email.isNullOrEmpty()) {
                checkEmail = false
                binding.emailLayout.visibility = View.GONE
            }
            else{
                checkEmail = true
            }
        }

        val firstName = currentUser?.firstName
        // The field stays visible only when the account has no first name.
        if (!firstName.isNullOrEmpty()) {
            checkFirstName = false
            binding.firstNameLayout.visibility = View.GONE
        }else{
            checkFirstName = true
        }


        val lastName = currentUser?.lastName
        // The field stays visible only when the account has no last name.
        if (!lastName.isNullOrEmpty()) {
            checkLastName = false
            binding.nameLayout.visibility = View.GONE
        }else{
            checkLastName = true
        }


        // Each watcher revalidates only its own field with showError set, then recomputes the save
        // button from the error texts that were just written.
        binding.nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                // Both names are passed because the validator compares them for equality.
                validateLastName(
                    requireContext(),
                    binding!!.firstNameEdit.text.toString(),
                    binding!!.nameEdit.text.toString(),
                    true
                )

                // isFormValid is called only from these watchers, so until a shown field changes,
                // the button keeps whatever state the layout gives it.
                binding.saveButton.isEnabled = isFormValid()
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })


        binding.firstNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                validateFirstName(
                    requireContext(),
                    binding!!.firstNameEdit.text.toString(),
                    binding!!.nameEdit.text.toString(),
                    true
                )

                binding.saveButton.isEnabled = isFormValid()
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })

        binding.emailEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                validateEmail(
                    requireContext(),
                    binding!!.emailEdit.text.toString(),
                    true
                )

                binding.saveButton.isEnabled = isFormValid()
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })


        // Captures the account read at view creation; a null account makes submit do nothing
        // beyond hiding the keyboard.
        binding.saveButton.setOnClickListener { view: View ->
            onSubmitClick(
                currentUser,
                view
            )
        }

        // Underlines the cancel/later link text.
        binding.cancelText.setPaintFlags(binding.cancelText.getPaintFlags() + Paint.UNDERLINE_TEXT_FLAG)
        binding.cancelText.setOnClickListener { view: View -> onSkipClick(view) }

    }

    /**
     * ANDs together every shown field, each requiring an empty error and non-empty text. If all
     * three flags are false, it returns true. Example: a shown first name "Jo" whose validator
     * left "" as the error counts as valid.
     */
    fun isFormValid(): Boolean {
        var isValid = true

        if (checkFirstName)
            isValid = isValid && binding.firstNameLayout.error.isNullOrEmpty() && !binding!!.firstNameEdit.text.isNullOrEmpty()

        if (checkLastName)
            isValid = isValid && binding.nameLayout.error.isNullOrEmpty() && !binding!!.nameEdit.text.isNullOrEmpty()


        if (checkEmail)
            isValid = isValid && binding.emailLayout.error.isNullOrEmpty() && !binding!!.emailEdit.text.isNullOrEmpty()

        return isValid
    }


    companion object {
        /**
         * The only place isLaterAllowed is set; afterLogin true turns the secondary link into a
         * skip.
         */
        fun newInstance(afterLogin: Boolean): IncompleteProfileFragment {
            val detailsFragment = IncompleteProfileFragment()
            detailsFragment.isLaterAllowed = afterLogin

            return detailsFragment
        }
    }
    /**
     * A function object wrapping the generated binding inflate; getBindingInflater hands it to the
     * base fragment.
     */
    object IncompleteProfileInflater :
        (LayoutInflater, ViewGroup?, Boolean) -> IncompleteProfileBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): IncompleteProfileBinding {
            return IncompleteProfileBinding.inflate(inflater, parent, attachToParent)
        }
    }


}

/*
 * Shows and edits a user profile (names, phone, postal address, birth date and photo), either for
 * the signed-in user in edit mode or for a new blank profile. Field edits are sent as ProfileState
 * actions through sendUiAction, and results come back as ProfileUiState values in
 * onUiStateChanged, which marks field errors, enables or disables the save button and shows
 * popups. Most edits go through dispatchProfileChanges, which resends a full snapshot of the form;
 * submitProfile sends the final ProfileFormData when the validate button is tapped. The birthDate
 * and imageFile fields hold the two values that have no editable text, and both snapshots include
 * them. Which login-id and phone widgets appear depends on the auth service's linked accounts and
 * login provider.
 */
package account.settings

import account.settings.UiState as ProfileUiState
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.api.AccountApi
import app.api.TorrolixPassAuthManager as AuthManager
import app.checkout.flow.AppUtils
import app.checkout.flow.CheckoutFlow
import app.checkout.flow.RemoteConfig
import app.checkout.flow.TicketPreferences
import app.checkout.flow.TutorialPreferences
import app.res.StringIds
import app.settings.email.EmailModificationFragment
import app.ticket.util.FileHelper
import app.ticket.util.formatLocalNumber
import app.ticket.util.toE164
import app.ticket.util.formatNumber
import app.ticket.util.formatDate
import app.util.hide
import app.ticket.util.setVisible
import app.util.show
import app.ticket.util.toLatinDigits
import app.ui.base2.DelegatingFragment
import app.ui.base2.UserListener
import app.ui.binding.SettingsBinding as FragmentSettingsBinding
import changepassword.ui.ChangePasswordFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.textfield.TextInputLayout
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.settings.account.SettingsAccountTranslator
import fr.torrolix.ticket.common.model.User
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import settings.accountlink.AccountLinkFragment
import settings.phone.PhoneModificationFragment
import app.camera.ImageCaptureHelper
import app.auth.LoginProvider
import logging.Logger
import menu.MenuSection

/**
 * The binding, action, UI-state and translator types are fixed by the generic parameters of
 * DelegatingFragment. The constructor takes nothing, so newInstance sets the mode after
 * construction.
 */
class ProfileEditFragment(

    ) : DelegatingFragment<FragmentSettingsBinding, ProfileState, ProfileUiState, SettingsAccountTranslator>() {

    /**
     * Created in onCreate and released in onDestroy. Its callback passes the chosen image Uri to
     * loadPickedImage.
     */
    private lateinit var imageCaptureHelper: ImageCaptureHelper
    /**
     * When true, the screen edits the signed-in user and shows the toolbar. When false,
     * submitProfile starts from a blank User, and the popup buttons return to home instead of only
     * closing the popup.
     */
    var isEditMode = true
    /**
     * Formats phone input for the region that RemoteConfig returns. It is attached only when the
     * identity phone field is editable (see setupPhoneField).
     */
    private val phoneNumberWatcher = PhoneNumberFormattingTextWatcher(RemoteConfig.numberRegion)
    /**
     * Set by setupLoginIdViews. It is true when the account uses social or phone login and has no
     * linked email account, and then onProfileSaved asks for a password instead of showing the
     * success popup.
     */
    private var isPasswordRequired = false
    /**
     * Set from the picker or from the loaded user. The birth-date text field holds only a
     * formatted copy, so the snapshots send this value.
     */
    private var birthDate: Date? = null
    /**
     * Temporary copy of the picked photo. It is null until an image is picked, and UserSelected
     * resets it to null so a later save does not send the same picture again.
     */
    private var imageFile: File? = null

    companion object {
        /**
         * For example, newInstance(false) gives the add-profile title, no toolbar, and a blank
         * User on submit.
         */
        fun newInstance(isEditMode: Boolean): ProfileEditFragment {
            return ProfileEditFragment().apply {
                this.isEditMode = isEditMode
            }
        }
    }



    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSettingsBinding =
        FragmentSettingsBinding::inflate

    override fun createTranslator(): SettingsAccountTranslator =
        ViewModelProvider(requireActivity(), BaseTranslator.FACTORY)
            .get(SettingsAccountTranslator::class.java)

    override val screenTracker: MenuSection = MenuSection.MENU_PROFILE
    /**
     * The title follows the mode: the profile menu label when editing, the add-profile title
     * otherwise.
     */
    override val titleRes: Int
        get() = if (isEditMode) StringIds.menu_label_profile_profiling else StringIds.add_profile_identity_title_addprofile_profiling
    override val isFullScreen: Boolean = true
    override fun hasToolbar(): Boolean = isEditMode
    override val hasBackButton: Boolean = false
    override val isNetworkRequired: Boolean =  false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance here rather than per view, so the picker callback
        // lives as long as the fragment.
        imageCaptureHelper = ImageCaptureHelper { uri -> loadPickedImage(uri) }
        imageCaptureHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        imageCaptureHelper.dispose()
    }

    /**
     * Rereads the auth user on every resume, so an email or phone number changed on a screen
     * opened from here shows when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        val user = AuthManager.instance.service.getCurrentUser()
        binding.loginidContainer.emailText.setText(user?.email)
        binding.loginidContainer.phoneText.setText(user?.phoneNumber)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The edit-mode action and all listeners are set up only for a logged-in account. Without
        // a login the fields stay inert, but the login-id views and the hint are still prepared.
        if (AccountApi.instance.isLogged()) {
            sendUiAction(ProfileState.EditModeToggle(isEditMode))
            if (isEditMode) binding.profilePicture.root.setVisible(false)
            setupListeners()
        }
        setupLoginIdViews()
        maybeShowSettingsHint()


        // The placeholder shows the expected local number format.
        binding.identityContainer.phoneNumberTextInputLayout.placeholderText =
            formatLocalNumber()
    }

    override fun onUiModel(state: ProfileUiState) {
        when (state) {
            is ProfileUiState.MainProfileLoaded -> handleProfileLoaded(state)
            is ProfileUiState.ErrorMessage -> {
                showEmptyState()
                showError(state.message)
            }
            is ProfileUiState.InfoMessage -> {
                showEmptyState()
                showErrorMessage(state.message)
            }
            is ProfileUiState.LoadingState ->
                if (state.loading) startLoading() else showEmptyState()
            is ProfileUiState.UserSelected -> {
                populateFields(state.user)
                updateUserInList(state.user)
                imageFile = null
                showProfileUpdatedMessage()
            }
            is ProfileUiState.UserLoaded -> {
                (requireActivity() as? UserListener)?.onUserChosen(state.user)
                updateUserInList(state.user)
                onProfileSaved()
            }
            is ProfileUiState.EmailValidation -> {
                if (state.valid) {
                    setFirstNameValid(true)
                    dispatchProfileChanges()
                } else {
                    setFirstNameValid(false, state.error)
                    setSaveEnabled(false)
                }
            }
            is ProfileUiState.PasswordValidation -> {
                if (state.valid) {
                    setLastNameValid(true)
                    dispatchProfileChanges()
                } else {
                    setLastNameValid(false, state.error)
                    setSaveEnabled(false)
                }
            }
            is ProfileUiState.PhoneValidation -> {
                if (state.valid) {
                    setPhoneValid(true)
                    dispatchProfileChanges()
                } else {
                    setPhoneValid(false, state.error)
                    setSaveEnabled(false)
                }
            }
            is ProfileUiState.NameValidation -> {
                // A name result can only disable save. Save is enabled again only through
                // FormValidState.
                if (!state.valid) setSaveEnabled(false)
            }
            is ProfileUiState.FormValidState -> setSaveEnabled(state.valid)
        }
    }

    /**
     * With a null resErrorId, a failure shows the generic error text from setFieldError.
     */
    fun setPhoneValid(isValid: Boolean, @StringRes resErrorId: Int? = null) {
        setFieldError(binding.identityContainer.phoneNumberTextInputLayout, isValid, resErrorId)
    }

    fun showProfileImage(imageFile: File?) {
        // Does nothing for a null file or when the fragment has no context.
        imageFile?.let {
            context?.let { c ->
                Glide.with(c).load(it).apply(RequestOptions().circleCrop()).into(binding.profilePicture.profileImage)
            }
        }
    }

    private fun loadProfileImageUrl(url: String?) {
        // Only strings that URLUtil accepts as URLs are loaded. A null or malformed URL leaves the
        // current image in place.
        if (url != null && URLUtil.isValidUrl(url)) {
            context?.let { c ->
                Glide.with(c).load(url).apply(RequestOptions().circleCrop()).into(binding.profilePicture.profileImage)
            }
        }
    }

    fun setFieldError(layout: TextInputLayout, isValid: Boolean, @StringRes resErrorId: Int?) {
        if (isValid) {
            layout.isErrorEnabled = false
            layout.error = null
        } else {
            layout.isErrorEnabled = true
            // A failure without a specific message shows the common error string.
            layout.error = resErrorId?.let { getString(it) } ?: getString(StringIds.common_alert_error)
        }
    }

    private fun populateFields(user: User) {
        loadProfileImageUrl(user.userPictureUrl)
        setBirthDate(user.parseBirthDate())

        // Names are written only when present, so a user with blank names keeps whatever is
        // already typed.
        if (!user.lastName.isNullOrEmpty()) binding.identityContainer.lastNameText.setText(user.lastName)
        if (!user.firstName.isNullOrEmpty()) binding.identityContainer.firstNameText.setText(user.firstName)

        fillLoginIdFields(user)

        // Only rewrite the fields whose content differs, to keep the cursor of the field being edited
        user.address?.let { address ->
            with(binding.addressContainer) {
                // The text() helper turns null into an empty string. A null address part therefore
                // still differs from an empty field and calls setText(null), which empties it.
                if (address.addressStreetNumber != edtStreetNumber.text()) edtStreetNumber.setText(address.addressStreetNumber)
                if (address.addressRoute != edtStreetName.text()) edtStreetName.setText(address.addressRoute)
                if (address.addressPostalCode != edtZipCode.text()) edtZipCode.setText(address.addressPostalCode)
                if (address.addressCity != edtCity.text()) edtCity.setText(address.addressCity)
            }
        }
        // Adds a filter that turns the postal code input to upper case.
        binding.addressContainer.edtZipCode.filters += InputFilter.AllCaps()
    }

    private fun handleProfileLoaded(state: ProfileUiState.MainProfileLoaded) {
        // The mainProfile flag shows both the login-id block and the address block. The form is
        // then filled and its snapshot is sent.
        setLoginIdVisible(state.mainProfile)
        setAddressVisible(state.mainProfile)
        setPhoneHint(getString(StringIds.add_profile_identity_placeholder_phone_profiling))
        populateFields(state.user)
        dispatchProfileChanges()
    }

    private fun setSaveEnabled(enabled: Boolean) {
        binding.validateButton.isEnabled = enabled
        // Forces a redraw so the button's enabled look updates at once.
        binding.validateButton.invalidate()
    }

    private fun setAddressVisible(addresses: Boolean) {
        binding.addressContainer.root.setVisible(addresses)
    }

    private fun setLoginIdVisible(profilePrincipal: Boolean) {
        binding.loginidContainer.root.setVisible(profilePrincipal)
    }

    private fun setFirstNameValid(isValid: Boolean, @StringRes resErrorId: Int? = null) {
        setFieldError(binding.identityContainer.firstNameTextInputLayout, isValid, resErrorId)
    }

    private fun setLastNameValid(isValid: Boolean, @StringRes resErrorId: Int? = null) {
        setFieldError(binding.identityContainer.lastNameTextInputLayout, isValid, resErrorId)
    }

    private fun setPhoneHint(hint: String) {
        binding.identityContainer.phoneNumberTextInputLayout.hint = hint
    }

    private fun onProfileSaved() {
        if (isPasswordRequired) showPasswordDialog()
        else showPopupMessage(StringIds.common_alert_popup_profilok)
    }

    fun showPasswordDialog() {
        // The dialog cannot be dismissed without choosing a button. The positive button switches
        // to the current account's profile, returns to home and opens a fresh edit screen; if
        // there is no current user it only closes. The negative button only returns to home.
        val builder = AlertDialog.Builder(context)
        builder.setMessage(StringIds.pop_up_text_password_multi_profil)
            .setCancelable(false)
            .setPositiveButton(StringIds.edit_profile_title) { _, _ ->
                AccountApi.instance.currentUser?.let { user ->
                    AccountApi.instance.switchProfile(user)
                    CheckoutFlow.resetToHome(requireActivity().supportFragmentManager, this)
                    replaceFragment(newInstance(true))
                }
            }
            .setNegativeButton(StringIds.common_button_cancel) { _, _ ->
                CheckoutFlow.resetToHome(requireActivity().supportFragmentManager, this)
            }
        val alert = builder.create()
        alert.setTitle(StringIds.pop_up_title_password_multi_profil)
        alert.show()
    }

    private fun showPopupMessage(@StringRes message: Int) {
        // Shows the popup at the top of the form: it scrolls up and clears focus so no field keeps
        // the keyboard.
        binding.profileUpdatedText.text = getString(message)
        binding.profileUpdatedPopup.setVisible(true)
        binding.profileScrollView.fullScroll(View.FOCUS_UP)
        binding.scrollableLayout.clearFocus()
        // Both popup buttons share this listener. In edit mode they hide the popup; in add mode
        // they leave to home.
        val listener = View.OnClickListener {
            if (isEditMode) binding.profileUpdatedPopup.setVisible(false)
            else CheckoutFlow.resetToHome(parentFragmentManager, this)
        }
        binding.thanksButton.setOnClickListener(listener)
        binding.closePopupButton.setOnClickListener(listener)
    }

    private fun showProfileUpdatedMessage() {
        showPopupMessage(StringIds.message_success_update_profil)
    }


    private fun setBirthDate(date: Date?) {
        birthDate = date
        binding.birthInfosContainer.birthDateText.setText(date?.formatDate()?.toLatinDigits())
    }

    private fun updateUserInList(user: User) {
        // Works on a copy of users and replaces the first entry with the same profile id. If no id
        // matches, the copy is passed to setUsers unchanged.
        val newUsers = ArrayList(getUsers())
        for (i in newUsers.indices) {
            if (newUsers[i].profileId.equals(user.profileId)) {
                newUsers[i] = user
                break
            }
        }
        setUsers(newUsers)
    }

    private fun loadPickedImage(profileImageUri: Uri?) {
        // A null Uri, such as a cancelled pick, is only logged and leaves imageFile as it was.
        when {
            profileImageUri != null -> {
                imageFile = FileHelper.createTempFileFromUri(requireContext(), profileImageUri, true)
                showProfileImage(imageFile)
                dispatchProfileChanges()
            }
            else -> Logger.instance.error("image not found!!")
        }
    }

    private fun submitProfile() {
        // Checks the connection before reading the form, so nothing is sent while offline.
        if (!AppUtils.isOnline(requireContext())) {
            showError(requireContext().getString(StringIds.common_alert_network_error))
            return
        }
        val user = when {
            // Edit mode starts from the signed-in user, or from a blank User if none is loaded.
            // Add mode always starts blank.
            isEditMode -> AccountApi.instance.currentUser ?: User()
            else -> User()
        }
        sendUiAction(
            ProfileState.ProfileFormData(
                user, isEditMode,
                binding.identityContainer.firstNameText.text.toString(),
                binding.identityContainer.lastNameText.text.toString(),
                toE164(binding.identityContainer.phoneText.text.toString()),
                binding.addressContainer.edtStreetNumber.text.toString(),
                binding.addressContainer.edtStreetName.text.toString(),
                binding.addressContainer.edtCity.text.toString(),
                binding.addressContainer.edtZipCode.text.toString(),
                birthDate,
                imageFile
            )
        )
        // Disabled until a later state re-enables it, so repeated taps do not send the form twice.
        binding.validateButton.isEnabled = false
    }

    /**
     * Sends the whole form on every change, not only the field that changed, so the receiver
     * always has every current value.
     */
    private fun dispatchProfileChanges() {
        sendUiAction(
            ProfileState.ProfileDetails(
                binding.identityContainer.firstNameText.text.toString(),
                binding.identityContainer.lastNameText.text.toString(),
                binding.identityContainer.phoneText.text.toString(),
                binding.addressContainer.edtStreetNumber.text.toString(),
                binding.addressContainer.edtStreetName.text.toString(),
                binding.addressContainer.edtCity.text.toString(),
                binding.addressContainer.edtZipCode.text.toString(),
                birthDate,
                imageFile,
                isEditMode
            )
        )
    }

    private fun setupLoginIdViews() {
        // Underline the login id links
        binding.loginidContainer.shareLink.paintFlags =
            binding.loginidContainer.shareLink.paintFlags + Paint.UNDERLINE_TEXT_FLAG
        binding.loginidContainer.privacyLink.paintFlags =
            binding.loginidContainer.privacyLink.paintFlags + Paint.UNDERLINE_TEXT_FLAG

        val pref = TicketPreferences.instance
        // Flipper child 1 is used when neither social nor phone login is active, or when an email
        // account is linked. Otherwise child 0 is shown and a password is required after saving.
        // For example, a phone login without a linked email shows child 0 and sets
        // isPasswordRequired to true.
        when {
            !pref.isSocialLogin && !pref.isPhoneLogin -> {
                binding.loginidContainer.loginFlipper.displayedChild = 1
            }
            else -> {
                if (AuthManager.instance.service.isEmailAccountLinked()) {
                    isPasswordRequired = false
                    binding.loginidContainer.loginFlipper.displayedChild = 1
                } else {
                    isPasswordRequired = true
                    binding.loginidContainer.loginFlipper.displayedChild = 0
                }
            }
        }
    }

    fun setupListeners() {
        // Hides the keyboard before submitting, so the popup and error states are not covered.
        binding.validateButton.setOnClickListener {
            hideKeyboard(view)
            submitProfile()
        }

        binding.profilePicture.profileImage.setOnClickListener { imageCaptureHelper.showImageSourceSheet(this) }
        binding.profilePicture.pickPhotoButton.setOnClickListener { imageCaptureHelper.showImageSourceSheet(this) }


        binding.loginidContainer.shareLink.setOnClickListener {
            // Opens the password screen with the account email, or with an empty login when there
            // is none.
            val login = AccountApi.instance.currentUser?.userMail ?: ""
            replaceFragment(ChangePasswordFragment.newInstance(login))
        }
        binding.loginidContainer.emailText.setOnClickListener {
            replaceFragment(EmailModificationFragment.create())
        }
        binding.loginidContainer.privacyLink.setOnClickListener {
            replaceFragment(AccountLinkFragment())
        }

        binding.birthInfosContainer.birthDateIcon.setOnClickListener { showBirthDatePicker(this) }
        binding.birthInfosContainer.birthDateText.setOnClickListener { showBirthDatePicker(this) }

        // Each name watcher sends its own text for the title or subtitle. It also sends both names
        // together, reading the other field directly, so NameData always holds a consistent pair.
        binding.identityContainer.firstNameText.addTextChangedListener(object : EmptyTextWatcher() {
            override fun afterTextChanged(p0: Editable?) {
                sendUiAction(ProfileState.TitleText(p0.toString()))
                sendUiAction(
                    ProfileState.NameData(
                        p0.toString(),
                        binding.identityContainer.lastNameText.text.toString()
                    )
                )
            }
        })
        binding.identityContainer.lastNameText.addTextChangedListener(object : EmptyTextWatcher() {
            override fun afterTextChanged(p0: Editable?) {
                sendUiAction(ProfileState.SubtitleText(p0.toString()))
                sendUiAction(
                    ProfileState.NameData(
                        binding.identityContainer.firstNameText.text.toString(),
                        p0.toString()
                    )
                )
            }
        })

        setupPhoneField()

        // Each address field gets its own watcher instance, and every change resends the full
        // snapshot.
        binding.addressContainer.edtStreetNumber.addTextChangedListener(createFormWatcher())
        binding.addressContainer.edtZipCode.addTextChangedListener(createFormWatcher())
        binding.addressContainer.edtStreetName.addTextChangedListener(createFormWatcher())
        binding.addressContainer.edtCity.addTextChangedListener(createFormWatcher())

        // A numeric postal code gets a digits-only keyboard.
        if (RemoteConfig.isPostalCodeNumeric) {
            binding.addressContainer.edtZipCode.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            binding.addressContainer.edtZipCode.inputType = InputType.TYPE_CLASS_TEXT
        }
    }



    private fun fillLoginIdFields(user: User) {
        val httpAuth = AuthManager.instance.service
        val fUser = httpAuth.getCurrentUser()
        when {
            // When the phone is neither linked nor the login provider, it is an ordinary profile
            // field: the login phone is hidden and the identity phone is shown. Otherwise the
            // reverse applies, and the login email is also hidden when the auth user has none.
            !httpAuth.isPhoneAccountLinked() && httpAuth.getLoginProvider() != LoginProvider.PHONE -> {
                binding.loginidContainer.phoneIdTextInputLayout.hide()
                binding.identityContainer.phoneNumberTextInputLayout.show()
            }
            else -> {
                binding.loginidContainer.phoneIdTextInputLayout.show()
                binding.identityContainer.phoneNumberTextInputLayout.hide()
                if (fUser?.email.isNullOrEmpty()) binding.loginidContainer.emailTextInputLayout.hide()
                else binding.loginidContainer.emailTextInputLayout.show()
            }
        }

        // The login-id fields come from the auth user, while the identity phone below comes from
        // the profile user.
        binding.loginidContainer.emailText.setText(fUser?.email)
        binding.loginidContainer.phoneText.setText(fUser?.phoneNumber)

        binding.identityContainer.phoneText.text?.clear()
        // A null phone number gives setText(null), which leaves the field empty after the clear.
        binding.identityContainer.phoneText.setText(
            user.phoneNumber?.let { formatNumber(it) }
        )
    }

    /**
     * Returns a new watcher on each call, so several fields never share one instance.
     */
    private fun createFormWatcher(): EmptyTextWatcher {
        return object : EmptyTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                dispatchProfileChanges()
            }
        }
    }

    private fun setupPhoneField() {
        val httpAuth = AuthManager.instance.service
        // Uses the same condition as fillLoginIdFields, so the field is editable exactly when it
        // is shown as a profile field. Only then are the formatter and the MessageText watcher
        // attached.
        if (!httpAuth.isPhoneAccountLinked() && httpAuth.getLoginProvider() != LoginProvider.PHONE) {
            binding.identityContainer.phoneText.isFocusable = true
            binding.identityContainer.phoneText.isClickable = true
            binding.identityContainer.phoneText.isCursorVisible = true

            binding.identityContainer.phoneText.addTextChangedListener(phoneNumberWatcher)
            binding.identityContainer.phoneText.addTextChangedListener(object : EmptyTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    sendUiAction(
                        ProfileState.MessageText(
                            binding.identityContainer.phoneText.text.toString()
                        )
                    )
                }
            })
        } else {
            // The phone number is the login id: it can only be changed from the dedicated screen
            binding.identityContainer.phoneText.isFocusable = false
            binding.identityContainer.phoneText.isClickable = false
            binding.identityContainer.phoneText.isCursorVisible = false
            binding.identityContainer.phoneText.setOnClickListener { navigateToHelp() }
        }
        // The login-id phone always opens the phone modification screen.
        binding.loginidContainer.phoneText.setOnClickListener { navigateToHelp() }
    }

    /**
     * Returns the default when the view has no text.
     */
    private fun TextView.text(default: String = ""): String = this.text?.toString() ?: default

    private fun navigateToHelp() {
        replaceFragment(PhoneModificationFragment.create())
    }

    private fun showErrorMessage(message: String?) {
        // Shows the message and then the progress indicator.
        showError(message)
        showProgress()
    }

    private fun showBirthDatePicker(fragment: Fragment) {
        // Opens nothing when there is no current user. The picked date is written into that user
        // object.
        val user = AccountApi.instance.currentUser ?: return
        val calendar = Calendar.getInstance(Locale.ENGLISH)
        // The picker starts at the stored birth date, or at today when none can be parsed.
        calendar.time = user.parseBirthDate() ?: Date()
        val birthdayDialog = DatePickerDialog(fragment.requireContext(), { _, year, month, day ->
            val dayCal = GregorianCalendar(year, month, day)
            user.setBirthDateFromDate(Date(dayCal.timeInMillis))
            // Reads the date back through parseBirthDate, so the displayed date and birthDate
            // match what the user object stores.
            setBirthDate(user.parseBirthDate())
            dispatchProfileChanges()
        },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH))
        birthdayDialog.setCancelable(true)
        // Dates after today cannot be picked.
        birthdayDialog.datePicker.maxDate = Date().time
        birthdayDialog.show()
    }

    private fun maybeShowSettingsHint() {
        // Without a current user, a blank User is used and the hint is not shown.
        val user = AccountApi.instance.currentUser ?: User()
        val isParent = user.isParent == true
        val showHint = isParent && isEditMode
        val alreadyShown = TutorialPreferences.getInstance(requireContext()).getBoolean(
            "MESSAGE_SHOWN_SETTINGS", false)
        if (!alreadyShown && showHint) {
            binding.settingsMessage.visibility = View.VISIBLE
            binding.closeMessageButton.visibility = View.VISIBLE
            binding.closeMessageButton.setOnClickListener {
                binding.closeMessageButton.visibility = View.GONE
                binding.settingsMessage.visibility = View.GONE
            }
            // The flag is saved when the hint first appears, not when it is closed, so it is shown
            // at most once even if the user never closes it.
            TutorialPreferences.getInstance(requireContext()).putBoolean(
                "MESSAGE_SHOWN_SETTINGS", true)
        }
    }

    /**
     * Gives empty bodies to the two callbacks the form does not use, so subclasses only implement
     * afterTextChanged.
     */
    abstract class EmptyTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
}

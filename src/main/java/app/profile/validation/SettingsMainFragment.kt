/*
 * Shows the profile settings screen: the user's name, client id and photo, plus buttons that open
 * the account, subscription, payment and biometric screens. onViewCreated reads the login and
 * guest status from AccountApi and TorrolixPassAuthManager, fills the header, wires the buttons and
 * disables them for guests. States from the translator arrive in renderState, which stores the
 * network config that the navigation handlers pass on later and sets which buttons are visible. A
 * picked photo goes from ImageCaptureHelper to onImagePicked, which copies it to a temp file,
 * sends a PictureUpdate action and previews it; a later UserLoaded state clears that file.
 */
package app.profile.validation

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.lifecycle.ViewModelProvider
import app.account.deletion.TermsOfDeletionFragment
import app.api.AccountApi
import app.api.TorrolixPassAuthManager
import app.camera.ImageCaptureHelper
import app.checkout.flow.AppUtils
import app.login.BiometricLoginFragment
import app.res.DrawableIds
import app.res.RawResources as RawIds
import app.res.StringIds
import app.settings.subscriptions.SettingsSubscriptionsFragment
import app.normetor.NormeTorFragment
import app.ticket.util.applyContrastTextColor
import app.ticket.util.disable
import app.ticket.util.fadeIn
import app.ticket.util.setVisible
import app.util.show as show2
import app.ticket.util.underlineText
import app.ui.base2.DelegatingFragment
import app.ui.binding.MainSettingsBinding
import app.util2.hide
import app.util2.show
import account.settings.ProfileEditFragment
import account.settings.SettingsAccountFragment
import app.auth.LoginProvider
import logging.Logger
import menu.MenuSection
import biometric.BiometricAuth
import biometric.BiometricSupport
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.settings.SettingsMainTranslator
import fr.torrolix.ticket.common.model.User
import fr.torrolix.ticket.common.model.products.NetworkConfig
import login.LoginFragment
import app.ticket.util.FileHelper
import java.io.File

class SettingsMainFragment : DelegatingFragment<MainSettingsBinding, ProfileUpdate, SettingsMainState, SettingsMainTranslator>() {

    companion object {
        fun newInstance(): SettingsMainFragment = SettingsMainFragment()
    }

    /**
     * Set in onViewCreated from the auth service's anonymous flag before showUser runs, because
     * the photo layout and the account handler both depend on it.
     */
    private var isGuest: Boolean = false

    /**
     * Null until a NetworkLoaded state arrives; the subscription and payment screens get whatever
     * value is held at tap time, which may still be null.
     */
    private var networkConfig: NetworkConfig? = null

    /**
     * Created and registered in onCreate and disposed in onDestroy, so one helper serves the whole
     * fragment lifetime, across view recreations.
     */
    private lateinit var imageCaptureHelper: ImageCaptureHelper
    /**
     * Temp copy of the last picked photo, kept until a UserLoaded state shows the refreshed user.
     */
    private var imageFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageCaptureHelper = ImageCaptureHelper(::onImagePicked)
        imageCaptureHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        imageCaptureHelper.dispose()
    }

    @SuppressLint("NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mainLayout.fadeIn()
        isGuest = TorrolixPassAuthManager.instance.service.isAnonymous()
        val accountApi = AccountApi.instance
        if (accountApi.isLogged()) {
            // A logged-in account with no cached user falls back to an empty User, so the header
            // and client id still render.
            val currentUser = accountApi.currentUser ?: User()

            showUser(currentUser)
            binding.accountIdText.visibility = View.VISIBLE
            val string = getString(StringIds.more_label_clientid)
            binding.accountIdText.text = "$string ${currentUser.profileId}"

            sendUiAction(ProfileUpdate.UserLoaded(currentUser))
            // isParent is nullable; only an explicit true shows the delete-account link, and false
            // or null leave it in its layout default.
            if(currentUser.isParent == true) {
                binding.deleteAccountText.underlineText()
                show(binding.deleteAccountText)
                binding.deleteAccountText.setOnClickListener { view -> onDeleteAccountClicked(view) }
            }
        }
        binding.accountButton.setOnClickListener { view -> onAccountClicked(view) }
        binding.subscriptionsButton.setOnClickListener { view -> onPaymentMethodsClicked(view) }
        binding.paymentMethodsButton.setOnClickListener { view -> onSubscriptionsClicked(view) }
        binding.biometricButton.setOnClickListener { view -> onBiometricClicked(view) }

        binding.biometricButton.applyContrastTextColor()
        binding.paymentMethodsButton.applyContrastTextColor()
        binding.subscriptionsButton.applyContrastTextColor()
        binding.accountButton.applyContrastTextColor()

        // Runs after the listeners are attached, so a guest's buttons are disabled rather than
        // unwired, and the name and delete link give way to a login button.
        if (isGuest) {
            binding.profileEditImage.show2()
            binding.deleteAccountText.visibility = View.GONE
            binding.profileNameText.visibility = View.GONE
            binding.loginButton.visibility = View.VISIBLE
            binding.loginButton.setOnClickListener { view -> onGuestSignInClicked(view) }
            //if user is guest, he shouldn't have access to account, biometric and paymentmethods
            binding.biometricButton.disable()
            binding.accountButton.disable()
            binding.paymentMethodsButton.disable()
            binding.subscriptionsButton.disable()
        }
    }

    override val titleRes: Int = StringIds.menu_label_parameters_base

    override val screenTracker: MenuSection = MenuSection.MENU_PROFILE

    override val isNetworkRequired: Boolean get() {
        // Reads the anonymous flag directly instead of isGuest, so the answer is right even before
        // onViewCreated has set that field.
        return !TorrolixPassAuthManager.instance.service.isAnonymous()
    }

    override val hasBackButton: Boolean = true

    override val isFullScreen: Boolean = false

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MainSettingsBinding get() {
        return MainSettingsBinding::inflate
    }

    override fun createTranslator(): SettingsMainTranslator {
        // Scoped to the activity, so this fragment shares one translator instance with the
        // activity's other fragments and keeps it across its own recreation.
        return ViewModelProvider(requireActivity(), BaseTranslator.FACTORY).get(SettingsMainTranslator::class.java)
    }

    override fun onUiModel(ui: SettingsMainState) {
        when (ui) {
            is SettingsMainState.NetworkLoaded -> {
                networkConfig = ui.networkConfig
                // hasSubscriptions is passed through as is; updateButtons leaves the subscriptions
                // button untouched when it is null.
                updateButtons(ui.networkConfig.hasSubscriptions, ui.currentUser)
            }

            is SettingsMainState.UserLoaded -> {
                showUser(ui.user)
                replaceUserInList(ui.user)
                imageFile = null
            }

            is SettingsMainState.UserUpdated -> {
                // Passing false rather than null actively hides the subscriptions button, since
                // updateButtons only skips null.
                updateButtons(false, ui.currentUser)
            }

            is SettingsMainState.Loading -> {
                if (ui.isLoading) startLoading() else showEmptyState()
            }

            is SettingsMainState.ShowSnackbar -> {
                showEmptyState()
                showError(ui.message)
            }

            is SettingsMainState.ShowError -> {
                showEmptyState()
                showErrorAndDismiss(ui.message)
            }
        }
    }

    private fun showErrorAndDismiss(message: String?){
        showError(message)
        navigateBack()
    }

    private fun onDeleteAccountClicked(view: View) {
        replaceFragment(TermsOfDeletionFragment.create())
    }

    private fun onAccountClicked(view: View) {
        if(isGuest) replaceFragment(SettingsAccountFragment.newInstance()) else replaceFragment(ProfileEditFragment.newInstance(true))
    }

    private fun onPaymentMethodsClicked(view: View) {
        replaceFragment(SettingsSubscriptionsFragment.newInstance(networkConfig))
    }

    private fun onSubscriptionsClicked(view: View) {
        replaceFragment(NormeTorFragment.newInstance(networkConfig))
    }

    private fun onBiometricClicked(view: View) {
        // Three outcomes by device support: available leads to the pairing checks, unusable shows
        // the not-enrolled dialog, and anything else shows the pairing-failed message.
        if (BiometricSupport.isBiometricAvailable(requireContext())) {
            val biometric = BiometricAuth()
            val currentUser = AccountApi.instance.currentUser

            // Accounts from a provider other than email must have a linked email account, because
            // the pairing check below uses the user's email.
            if (TorrolixPassAuthManager.instance.service.getLoginProvider() != LoginProvider.EMAIL &&
                !TorrolixPassAuthManager.instance.service.isEmailAccountLinked()) {
                showError(getString(StringIds.biometric_snackbar_mailaccount))
                return
            }

            // Pairing goes ahead when biometrics are not yet ready or the stored email is this
            // user's; any other stored email gets the already-paired message. Even when allowed,
            // the login screen opens only if the user has an email.
            if (!biometric.isBiometricReady(requireContext()) ||
                biometric.isStoredEmail(requireContext(), currentUser?.userMail)) {
                if (currentUser?.userMail != null) {
                    replaceFragment(BiometricLoginFragment.newInstance())
                }
            } else {
                showError(getString(StringIds.biometric_snackbar_alreadypaired))
                return
            }
        }else if(BiometricSupport.isBiometricUnusable(requireContext())){
            BiometricSupport.showDialogFromResources(requireActivity(),
                StringIds.app_name,
                StringIds.common_alert_biometric_notenrolled,
                StringIds.common_button_ok,
                StringIds.common_button_cancel)
        } else {
            showError(getString(StringIds.biometric_snackbar_pairingfailed))
        }
    }

    private fun onGuestSignInClicked(view: View) {
        addFragment(LoginFragment.create(), true)
    }

    private fun onProfileImageClicked(view: View) {
        imageCaptureHelper.showImageSourceSheet(this)
    }

    private fun applyLottieAnimation(lottieDrawable: LottieDrawable, composition: LottieComposition) {
        lottieDrawable.setComposition(composition)
        lottieDrawable.repeatCount = LottieDrawable.INFINITE
        lottieDrawable.playAnimation()
    }

    /**
     * Same as applyLottieAnimation but at 0.2 speed, set before the composition; used for the
     * large prompt shown when a user has no photo.
     */
    private fun applyLottieAnimationWithSpeed(lottieDrawable: LottieDrawable, composition: LottieComposition) {
        lottieDrawable.speed = 0.2f
        lottieDrawable.setComposition(composition)
        lottieDrawable.repeatCount = LottieDrawable.INFINITE
        lottieDrawable.playAnimation()
    }

    private fun onProfileEditClicked(view: View) {
        imageCaptureHelper.showImageSourceSheet(this)
    }

    private fun loadProfileImage(file: File?) {
        // Does nothing when the fragment is detached or the file is null; otherwise it
        // circle-crops the picked file into the photo view as a preview before the server answers.
        context?.let { context ->
            file?.let {
                Glide.with(context)
                    .load(file)
                    .apply(RequestOptions().circleCrop())
                    .into(binding.photoImage)
            }
        }
    }

    private fun loadProfileImageFromUrl(url: String?) {
        // For a valid URL this loads the photo early; the loading further down runs for every case
        // that does not return at the no-photo branch.
        if (url != null && URLUtil.isValidUrl(url)) {
            context?.let { context ->
                Glide.with(context)
                    .load(url)
                    .apply(RequestOptions().circleCrop())
                    .into(binding.photoImage)
            }
        }
        // Example: a logged-in user with url "" gets switcher child 0 and returns here; a guest
        // with a null url falls through to child 1 with the guest placeholder.
        if (!isGuest && url.isNullOrEmpty()) {
            binding.photoSwitcher.displayedChild = 0
            binding.profileEditImage.setVisible(false)
            val lottieAnim = LottieDrawable()
            // The composition loads asynchronously; the drawable is installed right away and
            // starts its slow infinite loop once the listener applies the composition.
            LottieCompositionFactory.fromRawRes(context, RawIds.profil_bt_change_photo)
                .addListener { composition ->
                    applyLottieAnimationWithSpeed(lottieAnim, composition)
                }
            binding.animButton.setImageDrawable(lottieAnim)
            binding.animButton.setOnClickListener { view -> onProfileEditClicked(view) }
            return
        }

        val faceImage = if(isGuest) DrawableIds.guest_img_default else DrawableIds.profiling_img_default

        binding.photoSwitcher.displayedChild = 1
        // Uses this fragment as the Glide lifecycle owner; the placeholder picked above shows
        // until an image arrives.
        Glide.with(this)
            .load(url)
            .apply(RequestOptions().circleCrop())
            .placeholder(faceImage)
            .into(binding.photoImage)
        binding.photoImage.setOnClickListener { view -> onProfileImageClicked(view) }

        // A second, normal-speed looping animation goes on the small edit overlay, which is made
        // visible here after being hidden in the no-photo case.
        val lottieAnim = LottieDrawable()
        LottieCompositionFactory.fromRawRes(context, RawIds.profil_bt_change_photo)
            .addListener { composition ->
                applyLottieAnimation(lottieAnim, composition)
            }

        binding.profileEditImage.setVisible(true)
        binding.profileEditImage.setImageDrawable(lottieAnim)
    }

    private fun showUser(user: User) {
        binding.profileNameText.text = "${user.firstName.orEmpty()} ${user.lastName.orEmpty()}".trim()
        loadProfileImageFromUrl(user.userPictureUrl)
    }

    /**
     * Copies the users list, replaces the first entry whose profileId equals the given user's
     * profileId, then reassigns users so a new list object is published. With no match the copy
     * is assigned unchanged.
     */
    private fun replaceUserInList(user: User){
        val newUsers = ArrayList(getUsers())
        for (i in newUsers.indices) {
            val homeUser = newUsers[i]
            if (homeUser.profileId == user.profileId) {
                newUsers[i] = user
                break
            }
        }
        setUsers(newUsers)
    }

    private fun onImagePicked(uri: Uri?) {
        // A null uri is only logged; the screen and imageFile stay as they were.
        if (uri == null) {
            Logger.error("image not found!!")
        } else {
            val tempFile: File = FileHelper.createTempFileFromUri(requireContext(), uri, true)
            imageFile = tempFile
            // The update is sent before the preview loads, and the preview loads even when
            // startAccountUpdate finds the device offline.
            startAccountUpdate(tempFile)
            loadProfileImage(tempFile)
        }
    }

    private fun startAccountUpdate(tempFile: File) {
        // Offline, no action reaches the translator; only the network error message is shown.
        if (AppUtils.isOnline(requireContext())) {
            val currentUser = AccountApi.instance.currentUser ?: User()
            sendUiAction(ProfileUpdate.PictureUpdate(currentUser, tempFile))
        } else {
            showError(requireContext().getString(StringIds.common_alert_network_error))
        }
    }

    /**
     * Subscriptions visibility changes only for a non-null flag, payment methods show only for
     * parent users, and the account button is always shown. The biometric button hides only when
     * biometrics are neither available nor reported unusable, so an unusable device still sees it
     * and gets the dialog on tap.
     */
    private fun updateButtons(hasSubscriptions: Boolean?, currentUser: User?){
        hasSubscriptions?.let { binding.subscriptionsButton.setVisible(it) }

        binding.accountButton.setVisible(true)
        binding.paymentMethodsButton.setVisible(currentUser?.isParent ?: false)

        if(!BiometricSupport.isBiometricAvailable(requireContext()) &&
          !BiometricSupport.isBiometricUnusable(requireContext())){
            hide(binding.biometricButton)
        }else{
            show(binding.biometricButton)
        }
    }
}

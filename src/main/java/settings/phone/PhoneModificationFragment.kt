/*
 * Lets a signed-in user replace their phone number. When the view is created it shows the current
 * number from AuthManager and builds a PhoneLoginManager whose listener turns an entered number
 * into a PhoneNumberSubmitted action. The save button opens PhoneActivity in the update flow. Its
 * result comes back through onActivityResult to that manager. The translator answers with
 * PhoneUpdateState values in onUiModel, which updates the view, reports errors or confirms
 * success. A successful update ends with a dialog whose OK button leaves the screen.
 */
package settings.phone

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.api.TorrolixPassAuthManager as AuthManager
import app.checkout.flow.DialogUtils
import phoneauth.PhoneAuthMode as PhoneFlow
import app.phonelogin.PhoneLoginManager
import app.res.StringIds
import menu.MenuSection
import app.ui.base2.DelegatingFragment
import app.ui.binding.SettingsPhoneModificationBinding
import com.google.android.material.snackbar.Snackbar
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.settings.phone.PhoneModificationTranslator
import fr.torrolix.ticket.service.login.phone.firebaseui.PhoneActivity

class PhoneModificationFragment :
    DelegatingFragment<SettingsPhoneModificationBinding, PhoneUpdateAction, PhoneUpdateState, PhoneModificationTranslator>() {

    /**
     * Assigned in setupPhoneView during onViewCreated. onActivityResult needs it, and reading it
     * before that assignment throws.
     */
    lateinit var phoneHelper: PhoneLoginManager

    /**
     * Scoped to the activity, so the translator outlives this fragment's view and is shared with
     * anything else in the same activity that asks for it.
     */
    override fun createTranslator(): PhoneModificationTranslator {
        return ViewModelProvider(
            requireActivity(),
            BaseTranslator.Companion.FACTORY
        )[PhoneModificationTranslator::class.java]
    }

    override val isFullScreen: Boolean
        get() = true

    override fun hasToolbar(): Boolean
        = true

    override val isNetworkRequired: Boolean
        get() = false

    override val titleRes: Int
        get() = StringIds.phoneupdate_title

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SettingsPhoneModificationBinding get() {
        return SettingsPhoneModificationBinding::inflate
    }

    override val screenTracker: MenuSection
        get() = MenuSection.MENU_PROFILE

    /**
     * The verification result goes to phoneHelper; any other request code goes to the base
     * handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 34 is the request code used to start the phone verification screen
        if (requestCode == 34) {
            phoneHelper.handleResult(resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPhoneView(view)
        setupChangeButton()
    }

    /**
     * UserUpdated refreshes the number and shows the success dialog. A true loading flag calls
     * startLoading and a false one calls showEmptyState. ErrorMessage calls showEmptyState and then
     * shows the message, which may be null.
     */
    override fun onUiModel(ui: PhoneUpdateState) {
        when (ui) {
            is PhoneUpdateState.UserUpdated -> {
                showUpdateSuccess()
            }

            is PhoneUpdateState.Loading -> {
                if ((ui as PhoneUpdateState.Loading).isLoading) {
                    startLoading()
                } else {
                    showEmptyState()
                }
            }

            is PhoneUpdateState.ErrorMessage -> {
                showEmptyState()
                showError((ui as PhoneUpdateState.ErrorMessage).message)
            }
        }
    }

    /**
     * Re-reads the current user from AuthManager rather than from the state, then shows a dialog
     * with only an OK button, wired to onSuccessOk.
     */
    fun showUpdateSuccess() {
        val user = AuthManager.service.getCurrentUser()
        val currentPhoneText = binding!!.currentPhoneText
        currentPhoneText!!.setText(user?.phoneNumber)

        DialogUtils.showConfirmDialog(
            requireContext(),
            getString(StringIds.app_name),
            getString(StringIds.phoneupdate_alert_successful_message),
            ::onSuccessOk,
            null,
            getString(StringIds.common_button_ok),
            null
        )
    }

    /**
     * Dismisses the dialog and then goes back, so confirming success also leaves this screen.
     */
    protected fun onSuccessOk(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity?.onBackPressed()
    }

    fun onCancelClick(view: View?) {
        activity?.onBackPressed()
    }

    fun onChangeButtonClick(view: View?) {
        // The code 34 here must match the check in onActivityResult, or the result never reaches
        // phoneHelper.
        startActivityForResult(
            PhoneActivity.createIntent(
                requireContext(),
                PhoneFlow.UPDATE
            ), 34
        )
    }

    fun setupPhoneView(parentView: View?) {
        val user = AuthManager.service.getCurrentUser()
        val phoneNumber = user?.phoneNumber

        // With no stored number, both the reminder text and the current number are hidden.
        // Otherwise the reminder is underlined and the number shown.
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            val reminderPhoneText = binding!!.reminderPhoneText
            reminderPhoneText!!.setVisibility(View.GONE)
            val currentPhoneText = binding!!.currentPhoneText
            currentPhoneText!!.setVisibility(View.GONE)
        } else {
            // Underline the reminder text
            val textElement = binding!!.reminderPhoneText
            textElement!!.setPaintFlags(textElement.getPaintFlags() + Paint.UNDERLINE_TEXT_FLAG)

            binding!!.currentPhoneText!!.setText(user?.phoneNumber)
        }

        // Only onPhoneNumberEntered forwards anything: it sends the number to the translator as
        // PhoneNumberSubmitted. Verification success is ignored here.
        phoneHelper = PhoneLoginManager(object : PhoneLoginManager.Listener {
            override fun onCodeSent(phoneNumber: String) {
                sendUiAction(PhoneUpdateAction.PhoneNumberSubmitted(phoneNumber))
            }

            override fun onPhoneVerified(token: String, isNewUser: Boolean, phoneNumber: String) {
                // do nothing
            }
        })

        // The duration is in milliseconds, five seconds. The cancel action calls onCancelClick,
        // which goes back in the same way as the success dialog.
        Snackbar.make(parentView!!, StringIds.mailupdate_snackbar, 5000)
            .setAction(getString(StringIds.common_button_cancel)) { this.onCancelClick(it) }
            .setActionTextColor(Color.parseColor("#FFFFFF"))
            .show()
    }

    @SuppressLint("RestrictedApi")
    fun setupChangeButton() {
        // The save button does not save directly; it starts the phone verification screen.
        binding!!.saveButton!!.setOnClickListener(View.OnClickListener { this.onChangeButtonClick(it) })
    }

    companion object {
        /**
         * Builds the fragment with no arguments; all its state comes from AuthManager and the
         * shared translator.
         */
        fun create(): PhoneModificationFragment {
            return PhoneModificationFragment()
        }
    }
}

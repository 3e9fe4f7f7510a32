/*
 * Shows the page reached after a confirmation e-mail is requested, with the address in bold, a
 * button to open a mail app and an underlined resend link. The resend link is throttled by
 * main-thread timers: binding queues a 30-second re-enable, and each tap disables and fades the
 * link, queues another re-enable and sends Init to the shared translator. Unlike the plain
 * verification page, Init is not sent when the view is created, only on a resend tap; Resume is
 * still sent on every resume. A Verified state adds the validated page on top.
 */
package app.verification

import fr.catp.torrolix.vitalis.R
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import app.api.AccountApi
import menu.MenuSection
import app.ui.base2.DelegatingFragment
import app.ui.binding.AccountVerificationRequestedBinding as FragmentAccountVerificationRequestedBinding
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.verification.VerificationTranslator
import fr.torrolix.ticket.common.model.User

class AccountVerificationRequestedFragment :
    DelegatingFragment<FragmentAccountVerificationRequestedBinding, VerificationEvent, VerificationState, VerificationTranslator>() {

    override val screenTracker: MenuSection get() = MenuSection.MENU_PROFILE

    override val titleRes: Int get() = R.string.accountvalidation_page_title

    override val isFullScreen: Boolean get() = true

    override fun hasToolbar(): Boolean = true

    override val hasBackButton: Boolean get() = false

    override val isNetworkRequired: Boolean get() = false

    override fun createTranslator(): VerificationTranslator {
        return ViewModelProvider(requireActivity(), BaseTranslator.FACTORY)
            .get(VerificationTranslator::class.java)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAccountVerificationRequestedBinding
        get() = FragmentAccountVerificationRequestedBinding::inflate

    /**
     * Posts to the main looper so enableResend can touch views; its pending callbacks are dropped
     * in onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var user: User? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears queued re-enable callbacks so none reach the binding after the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        sendUiAction(VerificationEvent.Resume)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        user = AccountApi.instance.currentUser
        bindViews()
    }

    override fun onUiModel(ui: VerificationState) {
        if (ui is VerificationState.Verified) {
            addFragment(AccountValidatedFragment.newInstance(), true)
        }
    }

    private fun bindViews() {
        // Put the user's e-mail in place of the placeholder and show it in bold
        user?.userMail?.let { email ->
            val template = binding.welcomeText.text.toString()
                .replace("_EMAIL_", email)
            val index = template.indexOf(email)
            val spannable = SpannableStringBuilder(template)
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                index,
                index + email.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.welcomeText.text = spannable
        }

        // Assigning the flag replaces all existing paint flags with underline only.
        binding.resendEmailText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        // Queued on first bind even though the link starts enabled; it fires 30 seconds later and
        // reapplies the same enabled look.
        scheduleResendEnable()

        binding.resendEmailText.setOnClickListener { onResendClick(it) }
        binding.accessEmailButton.setOnClickListener { openMailApp(it) }
    }

    private fun onResendClick(v: View) {
        // Disabling blocks further taps until enableResend runs; 0.25 alpha and cleared paint
        // flags mark the link as inactive.
        v.isEnabled = false
        v.alpha = 0.25f
        binding.resendEmailText.paintFlags = 0

        handler.removeCallbacksAndMessages(null)
        scheduleResendEnable()
        // The only place this fragment sends Init.
        sendUiAction(VerificationEvent.Init)
    }

    // Re-enables the resend link after 30 seconds
    private fun scheduleResendEnable() {
        handler.postDelayed({ enableResend() }, 30_000L)
    }

    private fun enableResend() {
        // Undoes each change made by onResendClick: full alpha, enabled again, underline restored.
        binding.resendEmailText.apply {
            alpha = 1f
            isEnabled = true
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
        }
    }

    private fun openMailApp(v: View) {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Opens a mail app's main screen; without one, startActivity throws and the tap is
            // silently ignored.
            intent.addCategory(Intent.CATEGORY_APP_EMAIL)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No mail app available
        }
    }

    companion object {
        fun newInstance() = AccountVerificationRequestedFragment()
    }
}

/*
 * Shows the page saying a confirmation e-mail was sent, with the user's address in bold and a
 * button that opens a mail app. On view creation it reads the current user, fills the text, then
 * sends Init; every resume sends Resume, so the first display delivers Init followed by Resume.
 * When the translator reports Verified, the validated page is added on top.
 */
package app.verification

import fr.catp.torrolix.vitalis.R
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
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
import app.ui.binding.AccountVerificationBinding as FragmentAccountVerificationBinding
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.verification.VerificationTranslator
import fr.torrolix.ticket.common.model.User

class AccountVerificationFragment :
    DelegatingFragment<FragmentAccountVerificationBinding, VerificationEvent, VerificationState, VerificationTranslator>() {

    override val screenTracker: MenuSection get() = MenuSection.MENU_PROFILE

    override val titleRes: Int get() = R.string.accountconfirmation_page_title

    override val isFullScreen: Boolean get() = false

    override fun hasToolbar(): Boolean = true

    override val hasBackButton: Boolean get() = false

    override val isNetworkRequired: Boolean get() = false

    override fun createTranslator(): VerificationTranslator {
        // Scoped to the activity rather than the fragment, so every verification fragment in the
        // same activity gets the same translator instance.
        return ViewModelProvider(requireActivity(), BaseTranslator.FACTORY)
            .get(VerificationTranslator::class.java)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAccountVerificationBinding
        get() = FragmentAccountVerificationBinding::inflate

    /**
     * Set once in onViewCreated; when getCurrentUser returns null or the user has no mail, the
     * text keeps its placeholder.
     */
    private var user: User? = null

    override fun onResume() {
        super.onResume()
        sendUiAction(VerificationEvent.Resume)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before bindEmail, which reads this field.
        user = AccountApi.instance.currentUser
        bindEmail()
        sendUiAction(VerificationEvent.Init)
    }

    override fun onUiModel(ui: VerificationState) {
        if (ui is VerificationState.Verified) {
            addFragment(AccountValidatedFragment.newInstance(), true)
        }
    }

    private fun openMailApp(v: View) {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Together with ACTION_MAIN this opens a mail app's main screen; if none is installed
            // startActivity throws and the tap does nothing.
            intent.addCategory(Intent.CATEGORY_APP_EMAIL)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No mail app available
        }
    }

    private fun bindEmail() {
        // Put the user's e-mail in place of the placeholder and show it in bold
        user?.userMail?.let { email ->
            val template = binding.validatedAccountText.text.toString()
                .replace("_EMAIL_", email)
            val index = template.indexOf(email)
            val spannable = SpannableStringBuilder(template)
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                index,
                index + email.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.validatedAccountText.text = spannable
        }

        // The button is wired even when there is no e-mail to show.
        binding.accessEmailButton.setOnClickListener { openMailApp(it) }
    }

    companion object {
        fun newInstance() = AccountVerificationFragment()
    }
}

/*
 * Shows contact content in a web view: once the view exists it sends its context through
 * sendUiAction to an activity-scoped translator, whose loading, message or text states onUiModel
 * turns into the loading, empty, error or web content display.
 */
package app.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.base2.DelegatingFragment
import app.ui.binding.ContactBinding as FragmentContactBinding
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.contact.ContactTranslator
import logging.Logger
import menu.MenuSection
import app.res.StringIds
import app.checkout.flow.AppUtils

class ContactFragment : DelegatingFragment<FragmentContactBinding, ContactEvent, ContactUiState, ContactTranslator>() {

    companion object {
        fun newInstance() = ContactFragment()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentContactBinding
        get() = FragmentContactBinding::inflate

    override val screenTracker: MenuSection
        get() = MenuSection.MENU_CONTACT

    override val titleRes: Int
        get() = StringIds.menu_label_contact_base

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Sent after the base setup, so every view creation asks for the content again.
        sendUiAction(ContactEvent.ContactEventContext(requireContext()))
    }

    override fun onUiModel(ui: ContactUiState) {
        when (ui) {
            is ContactUiState.ContactLoading -> {
                // A false flag shows the empty state, replacing the loading display.
                if (ui.isLoading) {
                    startLoading()
                } else {
                    showEmptyState()
                }
            }
            is ContactUiState.ContactMessage -> {
                // The message is both logged and shown, and may be null.
                Logger.e(ui.message)
                showError(ui.message)
            }
            is ContactUiState.ContactText -> {
                AppUtils.loadHtmlContent(binding.webView, ui.textContact)
            }
        }
    }

    override val isFullScreen: Boolean get() {
        return false
    }

    override val isNetworkRequired: Boolean
        get() = false

    override fun createTranslator(): ContactTranslator {
        // Scoped to the activity, so the translator outlives this fragment and is shared with
        // anything else asking for ContactTranslator there.
        return ViewModelProvider(requireActivity(), BaseTranslator.FACTORY).get(ContactTranslator::class.java)
    }
}

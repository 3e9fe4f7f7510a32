/*
 * Presents the first account deletion screen: the user's photo and name, a list of networks and,
 * when networks exist, linked accounts with their tickets. A button leads on to reauthentication.
 * The screen sends TermsLoad once the view exists, then builds itself from ViewState values in
 * onUiModel. users and networks are kept in fields because tickets arrive in their own state and
 * the linked-accounts list needs all three, so UserLoaded and NetworksLoaded must come before
 * TicketsLoaded for that list to be complete.
 */
package app.account.deletion

import adapter.LinkedAccountNetworksAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.DrawableIds
import app.res.LayoutResources
import app.res.StringIds
import app.ticket.util.fadeIn
import app.ui.base2.DelegatingFragment
import app.ui.binding.TermsOfDeletionBinding
import com.bumptech.glide.Glide
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.deletion.DeletionTranslator
import fr.torrolix.ticket.common.model.NetworkItem
import fr.torrolix.ticket.common.model.Ticket
import fr.torrolix.ticket.common.model.User
import logging.Logger
import login.LoginFragment
import menu.MenuSection
import com.bumptech.glide.request.RequestOptions
import recycler.SimpleAdapter

class TermsOfDeletionFragment :
    DelegatingFragment<TermsOfDeletionBinding, Destination, ViewState, DeletionTranslator>() {

    /**
     * Created anew on each TicketsLoaded that finds networks present; it is unset before then, so
     * reading it earlier throws.
     */
    private lateinit var linkedAccountsAdapter: LinkedAccountNetworksAdapter
    /**
     * Profiles from the latest UserLoaded; keeps the previous list when profiles is null.
     */
    private var users: List<User> = emptyList()
    /**
     * Replaced on each NetworksLoaded; it decides whether TicketsLoaded fills the linked list or
     * hides its button.
     */
    private var networks: List<NetworkItem> = emptyList()
    override fun createTranslator(): DeletionTranslator {
        return ViewModelProvider(requireActivity(), BaseTranslator.FACTORY).get(DeletionTranslator::class.java)
    }

    override val titleRes: Int get() {
        return StringIds.deleteaccount_page_title
    }

    override val screenTracker: MenuSection get() {
        return MenuSection.MENU_HOME
    }


    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TermsOfDeletionBinding
        get() = TermsOfDeletionInflater
    override val isFullScreen: Boolean
        get() = true

    override fun hasToolbar(): Boolean
        = true

    override val isNetworkRequired: Boolean
        get() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        sendUiAction(Destination.TermsLoad)
    }

    private fun hideNetworks(){
        binding.linkedAccountDetailsButton.isVisible = false
    }

    override fun onUiModel(ui: ViewState) {
        when (ui) {
            is ViewState.ShowMessage -> {
                Logger.log(ui.message)
            }

            is ViewState.Loading -> {
                when {
                    ui.isLoading -> startLoading()
                    else -> {
                        // A false flag reveals the screen: the empty state is shown and mainLayout
                        // fades in.
                        showEmptyState()
                        binding.mainLayout.fadeIn()
                    }
                }
            }

            is ViewState.UserLoaded -> {
                // A null profiles list leaves users as it was, so a later TicketsLoaded uses the
                // last known profiles.
                ui.user.profiles?.let {
                    users = it
                }
                Glide.with(binding.photoImage)
                    .load(ui.user.userPictureUrl)
                    .placeholder(DrawableIds.profiling_img_default)
                    .circleCrop()
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.photoImage)
                binding.fullNameText.text = ui.user.getFullName()
            }
            is ViewState.NetworksLoaded-> {
                networks = ui.networks
                setupNetworksList()
            }

            is ViewState.TicketsLoaded -> {
                // Tickets fill the linked-accounts list only when networks have already arrived;
                // otherwise the details button is hidden. For example, NetworksLoaded(emptyList())
                // followed by TicketsLoaded hides it, and so does a TicketsLoaded that comes
                // before any NetworksLoaded.
                when {
                    networks.isNotEmpty() -> {
                        setupLinkedAccountsList(networks, users, ui.tickets)
                    }

                    else -> hideNetworks()
                }

            }

            is ViewState.Close -> {
                // Close calls R0 on the activity's fragment manager with POP_BACK_STACK_INCLUSIVE,
                // then shows the login screen.
                requireActivity().supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                replaceFragment(LoginFragment.create())
            }

            else -> {}
        }
    }

    private fun setupLinkedAccountsList(
        networks: List<NetworkItem>,
        users: List<User>,
        tickets: List<Ticket>
    ) {
        // A fresh adapter and layout manager replace the old ones each time, so repeated
        // TicketsLoaded states rebuild the list from scratch.
        linkedAccountsAdapter = LinkedAccountNetworksAdapter(requireContext(), networks, users, tickets)

        binding.linkedAccountsRecycler.adapter = linkedAccountsAdapter
        binding.linkedAccountsRecycler.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun setupNetworksList() {
        // Reads the networks field, so it must run after that field is assigned; NetworkItemBinder
        // fills each item_network row.
        binding.networksRecycler.adapter = SimpleAdapter(LayoutResources.item_network, networks, NetworkItemBinder)
        binding.networksRecycler.layoutManager = LinearLayoutManager(context)
    }

    private fun bindClickListeners() {
        binding.linkedAccountDetailsButton.setOnClickListener {
            // The button toggles the details group and swaps its end drawable: up while the group
            // shows, down while it is gone.
            if (binding.linkedAccountDetailsGroup.isGone) {
                binding.linkedAccountDetailsGroup.isVisible = true
                binding.linkedAccountDetailsButton.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    DrawableIds.ic_picto_up,
                    0
                )
            } else {
                binding.linkedAccountDetailsGroup.isGone = true
                binding.linkedAccountDetailsButton.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    DrawableIds.ic_picto_down,
                    0
                )
            }
        }

        binding.confirmDeletionButton.setOnClickListener {
            // Confirming moves straight to the reauthentication step without sending any action to
            // the translator first.
            replaceFragment(ReauthenticationFragment.create())
        }
    }

    companion object {
        fun create(): TermsOfDeletionFragment {
            return TermsOfDeletionFragment()
        }
    }
}

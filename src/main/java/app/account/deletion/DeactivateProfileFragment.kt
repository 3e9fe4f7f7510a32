/*
 * Shows the profile about to be deactivated, with its photo, name and a list of networks, and asks
 * the user to confirm. The profile comes from the arguments set by create() and is bound in
 * onViewCreated, after which the screen sends ConfirmationRoute to the translator. The
 * translator's ViewState values are handled in onUiModel: networks fill the list, Close leads to
 * the login screen, and UserChanged passes the new profiles to the host activity. Confirming the
 * dialog sends UserSelected with the profile id.
 */
package app.account.deletion

import recycler.SimpleAdapter
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.DrawableIds
import app.res.LayoutResources
import app.res.ResourceIds
import app.res.StringIds
import app.ticket.util.fadeIn
import app.ui.base2.DelegatingFragment
import app.ui.base2.UserListener
import com.bumptech.glide.Glide
import com.google.gson.Gson
import app.ui.binding.ProfileDeletionBinding as FragmentProfileDeletionBinding
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.deletion.DeletionTranslator
import fr.torrolix.ticket.common.model.NetworkItem
import fr.torrolix.ticket.common.model.User
import logging.Logger
import login.LoginFragment
import menu.MenuSection
import com.bumptech.glide.request.RequestOptions

class DeactivateProfileFragment : DelegatingFragment<FragmentProfileDeletionBinding, Destination, ViewState, DeletionTranslator>() {

    /**
     * Holds the list from the last NetworksLoaded state and is empty until one arrives;
     * setupNetworkList reads it.
     */
    private var networkItems: List<NetworkItem> = emptyList()

    // Read back from the arguments that create() wrote, which the system keeps when it restores
    // the fragment.
    private val profile: User by lazy { Gson().fromJson(requireArguments().getString("profile"), User::class.java) }

    companion object {
        // The profile goes into the fragment's arguments as JSON, the form the session stores a
        // user in, because User's parcel keeps none of its fields.
        fun create(profile: User): DeactivateProfileFragment {
            return DeactivateProfileFragment().apply { arguments = Bundle().apply { putString("profile", Gson().toJson(profile)) } }
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentProfileDeletionBinding
        get() = FragmentProfileDeletionBinding::inflate

    override fun createTranslator(): DeletionTranslator {
        // The provider is scoped to the activity, so the same DeletionTranslator is shared with
        // other fragments of that activity and outlives this fragment.
        return ViewModelProvider(requireActivity(), BaseTranslator.FACTORY).get(DeletionTranslator::class.java)
    }

    override val screenTracker: MenuSection
        get() = MenuSection.MENU_HOME

    override val titleRes: Int
        get() = StringIds.deactivateprofile_page_title

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindProfile()
        sendUiAction(Destination.ConfirmationRoute)
    }

    override fun onUiModel(ui: ViewState) {
        when (ui) {
            is ViewState.ShowMessage -> Logger.log(ui.message)
            is ViewState.Loading -> {
                // When loading is true the screen closes. When it is false the empty state is
                // shown and the main layout fades in.
                if (ui.isLoading) {
                    startLoading()
                } else {
                    showEmptyState()
                    binding.mainLayout.fadeIn()
                }
            }
            is ViewState.Close -> {
                // This runs on the activity's fragment manager, not on parentFragmentManager,
                // before LoginFragment replaces the current screen.
                requireActivity().supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                replaceFragment(LoginFragment.create())
            }
            is ViewState.NetworksLoaded -> {
                // The list is stored first because setupNetworkList reads the field, not the
                // state.
                networkItems = ui.networks
                setupNetworkList()
            }
            is ViewState.UserChanged -> {
                // The activity gets the profiles only when the list is non-null and the activity
                // implements UserListener. P0 and dismissLoading run in either case.
                ui.user.profiles?.let {
                    (activity as? UserListener)?.onUsersLoaded(it)
                }
                parentFragmentManager.popBackStack()
                dismissLoading()
            }
            else -> {}
        }
    }

    fun setupNetworkList() {
        // Each call attaches a new adapter over the current list, so a later reassignment of
        // networkItems shows only after this runs again.
        binding.networksList.adapter =
            SimpleAdapter(LayoutResources.item_network, networkItems) { networkItem, _ ->
                itemView.apply {
                    findViewById<ImageView>(ResourceIds.iv_networkLogo).run {
                        Glide.with(this)
                            .load(networkItem.networkTicketImage)
                            .placeholder(0)
                            .circleCrop()
                            .apply(RequestOptions.circleCropTransform())
                            .into(this)
                    }
                    findViewById<TextView>(ResourceIds.tv_networkName).text = networkItem.networkName
                }
            }
        binding.networksList.layoutManager = LinearLayoutManager(context)
    }

    fun bindProfile() {
        Glide.with(binding.photoView)
            .load(profile.userPictureUrl)
            .placeholder(DrawableIds.profiling_img_default)
            .circleCrop()
            .apply(RequestOptions.circleCropTransform())
            .into(binding.photoView)

        binding.fullNameText.text = profile.getFullName()
        // The button only opens the dialog; deactivation is sent from confirmDeactivation.
        binding.confirmDeletionButton.setOnClickListener(::onDeactivateClicked)
    }

    private fun onDeactivateClicked(v: View) {
        showDeactivateDialog()
    }

    fun showDeactivateDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(StringIds.deactivateprofile_alert_confirmation_title))
            .setMessage(getString(StringIds.deactivateprofile_alert_confirmation_description))
            .setPositiveButton(StringIds.common_button_confirm, ::confirmDeactivation)
            .setNegativeButton(StringIds.common_button_cancel, ::cancelDeactivation)
            .create()
            .show()
    }

    private fun confirmDeactivation(dialog: DialogInterface, which: Int) {
        val user = profile.profileId
        // Nothing is sent when profileId is null, and the dialog still closes, as AlertDialog
        // buttons dismiss it by default.
        user?.also {
            sendUiAction(Destination.UserSelected(it))
        }
    }

    private fun cancelDeactivation(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Ends with the same two steps that run when UserChanged arrives.
        parentFragmentManager.popBackStack()
        dismissLoading()
    }

    override val isFullScreen: Boolean get() {
        return true
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override val isNetworkRequired: Boolean get() {
        return false
    }
}

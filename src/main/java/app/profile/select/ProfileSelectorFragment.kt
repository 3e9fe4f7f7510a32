/*
 * Shows the profiles passed to create and lets the user pick one through a translator-based flow.
 * A tap sends SelectProfile with the stored token, and the processing flag ignores further taps
 * until a ShowError result clears it. ShowUser is either sent back as SelectUser when the trip
 * filter is enabled, with a later UserChecked handled through handleUserLoaded, or it is handled
 * directly. A complete profile leads to the info screen when tickets are locked, or else to hiding
 * progress; an incomplete one opens IncompleteProfileFragment.
 */
package app.profile.select

import android.os.Bundle
import com.google.gson.Gson
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BindingAdapter
import app.checkout.flow.CheckoutFlow
import app.checkout.flow.RemoteConfig
import app.checkout.flow.TicketState
import app.profile.IncompleteProfileFragment
import app.res.StringIds
import app.ticket.util.isProfileIncomplete
import app.ui.base2.DelegatingFragment
import com.bumptech.glide.Glide
import app.ui.binding.ProfileSelectorBinding as FragmentProfileSelectorBinding
import app.ui.binding.ProfileSelectorBinding2 as ViewHolderProfileSelectorBinding
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.profile.ProfileTranslator
import fr.torrolix.ticket.common.model.User
import menu.MenuSection

class ProfileSelectorFragment:DelegatingFragment<FragmentProfileSelectorBinding,ProfileIntent,ProfileUiState,ProfileTranslator>() {
    /**
     * Guards against double taps: it is set on the first tap and cleared in this class only on
     * ShowError.
     */
    private var processing = false
    private val profiles: List<User> by lazy { Gson().fromJson(requireArguments().getString("profiles"), Array<User>::class.java).toList() }
    /**
     * Token given to create and passed with every SelectProfile intent.
     */
    private val token: String by lazy { requireArguments().getString("token", "") }

    companion object {
        /**
         * Stores token and profiles in the arguments, which the system keeps when it recreates
         * the fragment. The profiles go as JSON, because User's parcel keeps none of its fields.
         */
        fun create(token: String, profiles: List<User>): ProfileSelectorFragment {
            val fragment = ProfileSelectorFragment()
            fragment.arguments = Bundle().apply { putString("token", token); putString("profiles", Gson().toJson(profiles)) }
            return fragment
        }
    }
    private fun handleUserLoaded(user: User) {
        // A user whose parent has no verifiedAt sets TicketState as downloaded before the routing
        // below.
        if (user.parent?.verifiedAt == null){
            TicketState.isDownloaded = true
        }

        // Complete profiles go to showConsentOrClose; incomplete ones replace this screen with
        // IncompleteProfileFragment.
        if(!user.isProfileIncomplete()){
            showConsentOrClose()
        }else {
            navigateHome()
        }
    }

    override fun onUiModel(ui: ProfileUiState) {
        when(ui){
            is ProfileUiState.ShowUser -> {
                handleUserAction(ui.user)
            }
            is ProfileUiState.ShowError -> {
                showError(ui.message)
                processing = false
            }
            is ProfileUiState.Empty -> {
                // Empty skips the user checks and goes straight to the locked-state decision.
                showConsentOrClose()
            }
            is ProfileUiState.UserChecked -> {
                handleUserLoaded(ui.user)
            }
        }
    }

    override fun createTranslator(): ProfileTranslator {
        // Obtained from the activity's ViewModelProvider, so the same ProfileTranslator is shared
        // with other fragments of that activity.
        return ViewModelProvider(requireActivity(), BaseTranslator.Companion.FACTORY).get( ProfileTranslator::class.java)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentProfileSelectorBinding
        get() = FragmentProfileSelectorBinding::inflate

    override val titleRes: Int get() {
        return StringIds.profiles_login_select_title_profiles_profiling
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
         binding.profileSelectorList.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
         binding.profileSelectorList.adapter = BindingAdapter<User,ViewHolderProfileSelectorBinding>(
                ViewHolderProfileSelectorBinding::inflate, profiles
            ){ holder, user: User, location: Int ->
                holder.binding.firstNameText.text = user.firstName

                holder.binding.lastNameText.text = user.lastName
                val url = user.userPictureUrl
                // Pictures load only for non-null, valid URLs; otherwise no load is started for
                // this row.
                Glide.with(this@ProfileSelectorFragment).clear(holder.binding.profileImage)
                if (url != null) {
                    if (URLUtil.isValidUrl(url)) {
                        Glide.with(this@ProfileSelectorFragment).load(url).into(holder.binding.profileImage)
                    }
                }
                val profileId = user.profileId
                // Rows whose user has no profileId get no click listener and cannot be selected.
                if (profileId != null) {
                    holder.binding.profileLayout.setOnClickListener{
                        if(!processing){
                            processing = true
                            sendUiAction(ProfileIntent.SelectProfile(token, profileId))
                        }
                    }
                } else {
                    holder.binding.profileLayout.setOnClickListener(null)
                }
            }

    }
    private fun handleUserAction(user: User) {
        // With the trip filter on, the user goes back to the translator as SelectUser; otherwise
        // it is handled at once.
        if (RemoteConfig.isTripFilterEnabled) {
            sendUiAction(ProfileIntent.SelectUser(user))
        }else{
            handleUserLoaded(user)
        }
    }

    private fun navigateHome() {
        // Replaces the current fragment; the true argument goes to the factory as it stands.
        replaceFragment(IncompleteProfileFragment.newInstance(true))
    }

    private fun showConsentOrClose() {
        val ticketState = TicketState
        // In the locked state the downloaded flag is reset and the info screen opens on the
        // activity's fragment manager, with this fragment passed along; otherwise only the
        // progress indicator is hidden.
        if (ticketState.isLocked) {
            ticketState.isDownloaded = false
            val navigator = CheckoutFlow
            val supportFragmentManager =
                requireActivity().supportFragmentManager
            navigator.openInfoScreen(supportFragmentManager, this)
        } else {
            hideProgress()
        }
    }

    /**
     * No tracking section is reported for this screen.
     */
    override val screenTracker: MenuSection? get() {
        return null
    }

    /**
     * The screen has a toolbar, is not full screen, and does not require a network connection.
     */
    override val isFullScreen: Boolean get() {
        return false
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override val isNetworkRequired: Boolean get() {
        return false
    }
}

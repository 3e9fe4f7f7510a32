/*
 * Shows the screen after sign-up, where the user may add or edit kid profiles or skip back to
 * home. Its buttons are looked up by id as nullable views and wired in onViewCreated according to
 * BasketUtils.isProfilingEnabled. Each handler moves on to another screen through this fragment or
 * through CheckoutFlow. The SignUpTranslator comes from the activity's ViewModelProvider, so it is
 * shared across that activity. Because renderState has no body, AfterRegistrationState updates
 * change nothing on this screen.
 */
package app.registration

import account.settings.ProfileEditFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.ui.base2.DelegatingFragment
import app.checkout.flow.BasketUtils
import app.checkout.flow.CheckoutFlow
import app.ui.binding.AfterRegistrationBinding as FragmentAfterRegistrationBinding
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.signup.SignUpTranslator
import menu.MenuSection
import app.profile.validation.SettingsMainFragment
import app.res.ResourceIds
import app.res.StringIds

class RegistrationFragment : DelegatingFragment<FragmentAfterRegistrationBinding, RegistrationState, AfterRegistrationState, SignUpTranslator>() {

    override fun createTranslator(): SignUpTranslator {
        val activity = requireActivity()
        val factory = BaseTranslator.FACTORY
        return ViewModelProvider(activity, factory)
            .get(SignUpTranslator::class.java)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAfterRegistrationBinding get() {
        return FragmentAfterRegistrationBinding::inflate
    }

    override val titleRes: Int get() {
        return StringIds.registration_title_registration_base
    }

    override val screenTracker: MenuSection? get() {
        return null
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

    /**
     * Every view is optional, and a missing id leaves that part unwired. With profiling on, the
     * container is shown, and add-kid is wired only when the container exists; with profiling off,
     * the container is hidden. The edit button leads to SettingsMainFragment either way, and skip
     * is wired in both cases.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val profilingContainer: View? =
            view.findViewById<View>(ResourceIds.profiling_enabled_container)
        val addKid =
            view.findViewById<Button?>(ResourceIds.button_add_kid)
        val editKidFallback =
            view.findViewById<Button?>(ResourceIds.button_edit_kid)
        val skip =
            view.findViewById<TextView?>(ResourceIds.validate_registration_button_skip)
        val profilingEnabled = BasketUtils.isProfilingEnabled()
        if (profilingEnabled) {
            if (profilingContainer != null) {
                profilingContainer.visibility = View.VISIBLE
                if (addKid != null) {
                    addKid.setOnClickListener {
                        onAddKidClick(this, it)
                    }
                }
            }
            editKidFallback?.setOnClickListener {
                onEditKidClick(this, it)
            }
        } else {
            profilingContainer?.visibility = View.GONE
            editKidFallback?.setOnClickListener {
                onEditKidFallbackClick(this, it)
            }
        }
        skip?.setOnClickListener { onSkipClick(this, it) }
    }

    /**
     * The activity's back stack is popped back to its first screen on the activity's fragment manager before
     * ProfileEditFragment.newInstance(false) is added through the activity (the pop detaches this fragment).
     */
    private fun onAddKidClick(fragment: RegistrationFragment, view: View) {
        val host = fragment.requireActivity()
        CheckoutFlow.popFragments(host.supportFragmentManager)
        (host as app.ui.base2.ScreenView).addFragment(ProfileEditFragment.newInstance(false), true)
    }

    /**
     * Does the same as onEditKidFallbackClick, so editing reaches the same settings screen whether
     * profiling is enabled or not.
     */
    private fun onEditKidClick(fragment: RegistrationFragment, view: View) {
        fragment.replaceFragment(SettingsMainFragment.newInstance())
    }

    private fun onEditKidFallbackClick(fragment: RegistrationFragment, view: View) {
        fragment.replaceFragment(SettingsMainFragment.newInstance())
    }

    /**
     * Returns to home through CheckoutFlow.resetToHome, using the activity's fragment manager and
     * this fragment.
     */
    private fun onSkipClick(fragment: RegistrationFragment, view: View) {
        CheckoutFlow.resetToHome(fragment.requireActivity().supportFragmentManager, fragment)
    }

    override
    fun onUiModel(ui: AfterRegistrationState) {
    }

    companion object {
        fun newInstance(): RegistrationFragment {
            return RegistrationFragment()
        }
    }
}

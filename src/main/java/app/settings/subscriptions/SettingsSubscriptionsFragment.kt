/*
 * Shows the user's subscriptions in a list and opens the account page for managing them in a
 * browser. The fragment sends a load event once its view exists, then renders each state it
 * receives in onUiModel, switching to an empty panel when there is nothing to list. The network
 * config arrives through the arguments bundle built by newInstance and is carried across
 * recreation by onSaveInstanceState. The translator comes from an activity-scoped
 * ViewModelProvider, and small singleton objects inflate the screen and row bindings and fill each
 * row.
 */
package app.settings.subscriptions

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BindingAdapter
import app.binding.BindingViewHolder
import app.checkout.flow.RemoteConfig
import app.res.StringIds
import app.ticket.util.setVisible
import app.ticket.util.toDisplayDate
import menu.MenuSection
import app.ui.base2.DelegatingFragment
import app.ui.binding.SubscriptionsBinding as FragmentSettingsSubscriptionsBinding
import app.ui.binding.SubscriptionsSettingsBinding as LayoutSubscriptionsSettingsBinding
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.settings.subscriptions.SettingsSubscriptionsTranslator
import fr.torrolix.ticket.common.model.payment.Subscription
import fr.torrolix.ticket.common.model.products.NetworkConfig

class SettingsSubscriptionsFragment :
    DelegatingFragment<FragmentSettingsSubscriptionsBinding, SettingsSubscriptionsEvent, SettingsSubscriptionsState, SettingsSubscriptionsTranslator>() {

    private var networkConfig: NetworkConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On first creation the config comes from the arguments. After recreation the saved copy
        // is used instead, which is null if none was passed.
        if (savedInstanceState == null) {
            networkConfig = arguments?.getParcelable(ARG_NETWORK_CONFIG) as NetworkConfig?
        } else {
            networkConfig = savedInstanceState.getParcelable(ARG_NETWORK_CONFIG) as NetworkConfig?
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(ARG_NETWORK_CONFIG, networkConfig)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This fires on every new view, so a recreated view loads the list again.
        sendUiAction(SettingsSubscriptionsEvent.LoadEvent)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSettingsSubscriptionsBinding
        get() = SubscriptionsBindingInflater

    override val screenTracker: MenuSection
        get() = MenuSection.MENU_PROFILE

    override val titleRes: Int
        get() = StringIds.subscriptions_page_title

    override val isFullScreen: Boolean
        get() = true

    override fun hasToolbar(): Boolean
        = true

    override val isNetworkRequired: Boolean
        get() = false

    private fun buildAccountUrl(baseUrl: String?): String {
        if (baseUrl == null) return ""
        val fullUrl = "$baseUrl/account/tacit"
        return if (fullUrl.startsWith("http://") || fullUrl.startsWith("https://")) {
            fullUrl
        } else {
            "https://$fullUrl"
        }
    }

    private fun onManageClick(view: View) {
        val baseUrl = RemoteConfig.networkDomainUrl
        // The domain is read at click time, and the page opens in whichever app handles
        // ACTION_VIEW for the parsed address.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(buildAccountUrl(baseUrl))))
    }

    override fun onUiModel(ui: SettingsSubscriptionsState) {
        when (ui) {
            is SettingsSubscriptionsState.Loaded -> {
                showSubscriptions(ui.subscriptions)
            }

            is SettingsSubscriptionsState.Error -> {
                showEmptyState()
                showError(ui.message)
            }

            is SettingsSubscriptionsState.Empty -> {
                // Passing an empty list goes through the empty branch of showSubscriptions, which
                // sets the empty-data title and description.
                showEmptyState()
                showSubscriptions(emptyList())
                showError(ui.message)
            }

            is SettingsSubscriptionsState.Loading -> {
                if (ui.isLoading)
                    startLoading()
                else {

                    showEmptyState()
                }
            }
        }
    }

    private fun showSubscriptions(subscriptions: List<Subscription>?) {
        if (subscriptions == null || subscriptions.isEmpty()) {
            // Child 1 of the switcher is the empty panel. Returning early skips showing the manage
            // link and attaching its click handler.
            binding.subscriptionsSwitcher.displayedChild = 1
            binding.emptyCardsBinding.tvTitle.setText(StringIds.subscriptions_label_emptydata_title)
            binding.emptyCardsBinding.tvEmpty.setText(StringIds.subscriptions_label_emptydata_description)
            return
        }

        binding.tacitLinkButton.setVisible(true)

        // Each call builds a new layout manager and adapter over the given list rather than
        // updating an existing one. Rows are inflated and filled by the singleton objects below.
        binding.subscriptionsRecycler.layoutManager = LinearLayoutManager(requireContext(),
            LinearLayoutManager.VERTICAL, false)
        binding.subscriptionsRecycler.adapter =
            BindingAdapter(SubscriptionItemBindingInflater,
                subscriptions,
                SubscriptionItemBinder::bindItem)

        binding.tacitLinkButton.setOnClickListener { onManageClick(it) }
    }

    override fun createTranslator(): SettingsSubscriptionsTranslator {
        // The translator is scoped to the activity, so the same instance survives view recreation.
        // It is also shared with any other fragment of that activity that asks for this class.
        return ViewModelProvider(requireActivity(), BaseTranslator.FACTORY).get(
            SettingsSubscriptionsTranslator::class.java)
    }

    /**
     * Implements the binding-inflater function type as a singleton object matching the signature
     * of the generated inflate method, so it can be passed wherever that function type is
     * expected.
     */
    object SubscriptionsBindingInflater :
        (LayoutInflater, ViewGroup?, Boolean) -> FragmentSettingsSubscriptionsBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): FragmentSettingsSubscriptionsBinding {

            return FragmentSettingsSubscriptionsBinding.inflate(inflater, parent, attachToParent)
        }
    }

    object SubscriptionItemBindingInflater :
        (LayoutInflater, ViewGroup?, Boolean) -> LayoutSubscriptionsSettingsBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): LayoutSubscriptionsSettingsBinding {

            return LayoutSubscriptionsSettingsBinding.inflate(inflater, parent, attachToParent)
        }
    }

    object SubscriptionItemBinder {
        /**
         * A missing product or date sets a null text. Only the first installment's date is shown,
         * formatted by toDisplayDate.
         */
        fun bindItem(
            holder: BindingViewHolder<LayoutSubscriptionsSettingsBinding>,
            subscription: Subscription,
            position: Int,
        ) {
            holder.binding.tvSubscription.text = subscription.product?.name
            holder.binding.tvSubscriptionExpire.text =
                subscription.originalOrder?.installments?.firstOrNull()?.date?.toDisplayDate()
        }
    }

    companion object {
        private const val ARG_NETWORK_CONFIG = "ARG_NETWORK_CONFIG"

        /**
         * The config is stored under ARG_NETWORK_CONFIG so onCreate can read it back on first
         * creation. A null config is accepted.
         */
        fun newInstance(networkConfig: NetworkConfig?): SettingsSubscriptionsFragment {
            val bundle = Bundle()
            bundle.putParcelable(ARG_NETWORK_CONFIG, networkConfig)
            val fragment = SettingsSubscriptionsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}

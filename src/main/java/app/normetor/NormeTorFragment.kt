/*
 * Lists the payment cards received from NormeTorTranslator, warns about expired or expiring
 * cards, and lets the user remove ordinary cards. The NetworkConfig arrives in the arguments and
 * is kept in config across recreation. It is sent to the translator as PaymentState.ConfigLoaded
 * each time the view is created, and everything shown afterwards comes from PaymentEvent values
 * handled in onUiModel. showCards computes one alert status over all cards, then builds an SDD
 * list and a list of the other cards, each bound through BindingAdapter. Removal goes through
 * confirmCardRemoval, which either dispatches CardSelected or sends the user to the subscriptions
 * screen.
 */
package app.normetor

import app.binding.BindingAdapter
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base2.DelegatingFragment
import fr.catp.torrolix.vitalis.R
import app.ui.binding.NormeTorModeBinding as FragmentNormeTorModeBinding
import fr.torrolix.grandlac.ui.settings.payment.NormeTorTranslator
import fr.torrolix.ticket.common.model.payment.Card
import fr.torrolix.ticket.common.model.products.NetworkConfig
import menu.MenuSection
import app.checkout.flow.RemoteConfig
import androidx.core.content.ContextCompat as ColorResolver
import app.settings.subscriptions.SettingsSubscriptionsFragment
import app.ticket.util.getCurrentMonthYear
import app.ticket.util.parseDate
import app.ticket.util.setVisible
import app.ticket.util.underlineText

class NormeTorFragment : DelegatingFragment<FragmentNormeTorModeBinding, PaymentState, PaymentEvent, NormeTorTranslator>() {

    /**
     * onCreate restores this and onSaveInstanceState writes it under the same key as the argument,
     * so it survives recreation. It is passed on to the subscriptions screen and in CardSelected.
     */
    private var config: NetworkConfig? = null

    companion object {
        private const val ARG_NETWORK_CONFIG = "ARG_NETWORK_CONFIG"

        /**
         * A null config is stored as is; config?.hasSubscriptions == true is then false, which
         * hides the SDD list.
         */
        fun newInstance(networkConfig: NetworkConfig?) = NormeTorFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_NETWORK_CONFIG, networkConfig)
            }
        }
    }

    override val bindingInflater = SettingsBindingInflater

    override fun createTranslator(): NormeTorTranslator {
        // Scoped to the activity, so the translator and its state outlive this fragment and are
        // shared with other fragments of the same activity.
        return ViewModelProvider(requireActivity(), fr.torrolix.grandlac.ui.base.BaseTranslator.FACTORY).get(NormeTorTranslator::class.java)
    }

    override val screenTracker: MenuSection get() {
        return MenuSection.MENU_PROFILE
    }

    override val titleRes: Int get() {
        return R.string.paymentmethods_page_title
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation the config comes from the arguments; after recreation the saved state
        // takes precedence.
        if (null == savedInstanceState) {
            config = arguments?.getParcelable(ARG_NETWORK_CONFIG)
        } else {
            config = savedInstanceState.getParcelable(ARG_NETWORK_CONFIG)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(ARG_NETWORK_CONFIG, config)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so a recreated view is filled again from the events
        // the translator sends back.
        sendUiAction(PaymentState.ConfigLoaded(config))
    }

    /**
     * Turns the first occurrence of info inside msg into a link that opens the subscriptions
     * screen for config. If info is absent, msg is shown as plain text. LinkMovementMethod is what
     * lets taps reach the span.
     */
    private fun linkifyText(msg: String, info: String, tv: TextView) {
        // Create a new SpannableStringBuilder object to hold the text
        val sb = SpannableStringBuilder(msg)
        // Check if the string contains the hyperlink text
        if (msg.contains(info)) {
            // Create a new ClickableSpan object to handle the hyperlink click event
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    // Handle the hyperlink click event here
                    replaceFragment(SettingsSubscriptionsFragment.newInstance(config))
                }
            }
            // Find the index of the hyperlink text in the string
            val startIndex = msg.indexOf(info)
            // The end index is exclusive, so the span covers exactly info's characters; for
            // example, info found at index 12 with length 8 spans 12 until 20.
            val endIndex = startIndex + info.length
            // Set the ClickableSpan object to the hyperlink text
            sb.setSpan(
                clickableSpan,
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        // Set the TextView text to the SpannableStringBuilder object
        tv.text = sb
        // Set the TextView to be clickable
        tv.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun confirmCardRemoval(card: Card, networkDomainUrl: String?) {
        // Only a card whose tacit is exactly false can be deleted here. True or null both take the
        // else branch, whose linked-card dialog appears only when networkDomainUrl is non-null;
        // otherwise a click does nothing.
        if (card.tacit == false) {
            showConfirmDialogRes(
                    R.string.app_name,
                    R.string.common_alert_delete_cb,
                    R.string.common_button_yes,
                    android.R.string.cancel,
                    Runnable {
                        sendUiAction(PaymentState.CardSelected(config, card))
                    },
                    null,
                    null
            )
        } else {
            if (networkDomainUrl != null) {
                showConfirmDialogRes(
                        R.string.paymentmethods_alert_linkedcard_title,
                        R.string.paymentmethods_alert_linkedcard_message,
                        R.string.common_button_go,
                        android.R.string.cancel,
                        Runnable {
                            replaceFragment(SettingsSubscriptionsFragment.newInstance(config))
                        },
                        null,
                        null
                )
            }
        }
    }

    override fun onUiModel(uiModel: PaymentEvent) {
        when (uiModel) {
            is PaymentEvent.CardsLoaded -> {
                showCards(uiModel.cards)
            }
            is PaymentEvent.Failure -> {
                // Failure and ErrorMessage both fall back to the empty state and show the message.
                showEmptyState()
                showError(uiModel.message)
            }
            is PaymentEvent.ErrorMessage -> {
                showEmptyState()
                showError(uiModel.message)
            }
            is PaymentEvent.Status -> {
                // A done status turns the loading indicator on; any other status only shows the empty state.
                if (uiModel.done) startLoading() else showEmptyState()
            }
        }
    }

    fun showCards(cards: List<Card>) {

        if (cards.isEmpty()) {
            // An empty list switches to the empty page; the non-empty branch never sets the
            // switcher.
            binding.switcher.displayedChild = 1
            binding.cardsEmptyContainer.titleText.setText(R.string.paymentmethods_label_emptydata_title)
            binding.cardsEmptyContainer.emptyText.setText(R.string.paymentmethods_label_emptydata_description)
        } else {
            // The month is read once, so the alert and every row's remove-button styling are
            // compared against the same value.
            val date = getCurrentMonthYear()
            // check for alert status to display top message :
            // status = [1: expired linked card; 2: expires linked card; 3: expired card; 4: expires card; 5: valid card]
            var status = 5

            // Each check only lowers status, so the lowest value over all cards wins. For example,
            // a non-tacit card expiring this month sets 4, then a tacit card from an earlier month
            // sets 1, and the later checks for 3 and 4 no longer apply. A card with no extra, no
            // expiry or a null parse result is skipped.
            for (card in cards) {
                val expiryDate = card.extra?.expiry?.parseDate(pattern = "MM/yyyy")
                if (expiryDate != null && expiryDate <= date) {
                    // Check tacit card first !
                    if (card.tacit == true) {
                        // expired date
                        if (expiryDate < date && status > 1) {
                            status = 1
                        }
                        // expired now
                        if (expiryDate == date && status > 2) {
                            status = 2
                        }
                    }

                    if (expiryDate < date && status > 3) {
                        status = 3
                    }

                    if (expiryDate == date && status > 4) {
                        status = 4
                    }
                }
            }
            // A status of 5 means no card is expired or expiring, so no alert is shown.
            if (status < 5) {
                showTacitExpiryMessage(status)
            }

            // SDD cards are listed separately only when the network has subscriptions
            if (config?.hasSubscriptions == true) {
                val cardsSDD = ArrayList<Card>()
                for (card in cards) {
                    // The match is exact and case-sensitive.
                    if (card.extra?.type.equals("SDD")) {
                        cardsSDD.add(card)
                    }
                }
                // The SDD title is shown only when at least one SDD card exists.
                binding.cardTacitTitle.setVisible(cardsSDD.isNotEmpty())

                if (cardsSDD.isNotEmpty()) {
                    binding.sepaRecyclerView.setVisible(true)
                    binding.sepaRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                    // SDD rows reuse the bank-card row: the number is relabelled as an IBAN and
                    // the remove button is hidden, so SDD cards cannot be removed from this
                    // screen.
                    binding.sepaRecyclerView.adapter = BindingAdapter(SepaCardInflater, cardsSDD) { card, position ->
                        // the receiver is the view holder, so binding is the row's binding
                        binding.labelCardNumber.text = getString(R.string.settings_label_iban)
                        binding.tvCardNumber.text = card.extra?.number.toString()
                        binding.tvCardExpire.text = card.extra?.expiry
                        binding.btnRemoveCard.setVisible(false)
                    }
                }
            }

            // SDD cards never go into this list, so when config is null or has no subscriptions
            // they appear in neither list.
            val cardsList = ArrayList<Card>()
            for (card in cards) {
                // Kotlin's nullable String.equals treats a null type as unequal, so cards without
                // extra or type land in this list.
                if (!card.extra?.type.equals("SDD")) {
                    cardsList.add(card)
                }
            }

            binding.cardsTitleLabel.setVisible(cardsList.isNotEmpty())
            if (cardsList.isNotEmpty()) {
                binding.cardRecyclerView.setVisible(true)
                binding.cardRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                binding.cardRecyclerView.adapter = BindingAdapter(CardInflater, cardsList) { card, position ->
                    // the receiver is the view holder, so binding is the row's binding
                    binding.tvCardNumber.text = card.extra?.number.toString()
                    binding.tvCardExpire.text = card.extra?.expiry

                    val expiryDate = card.extra?.expiry?.parseDate(pattern = "MM/yyyy")
                    // A card expiring this month gets the orange delete icon, and only a card from
                    // an earlier month also gets the expired button text. Nothing here changes the
                    // button's text or icon for cards that are still valid or have no parsed
                    // expiry.
                    if (expiryDate != null && expiryDate <= date) {
                        if (expiryDate < date) {
                            binding.btnRemoveCard.text = getString(R.string.settings_button_deletecard_expired)
                        }
                        binding.btnRemoveCard.setCompoundDrawablesWithIntrinsicBounds(null, null, ColorResolver.getDrawable(requireContext(), R.drawable.ic_delete_expired), null)
                        binding.btnRemoveCard.compoundDrawableTintList = ColorStateList.valueOf(ColorResolver.getColor(requireContext(), R.color.color_orange))
                    }
                    binding.btnRemoveCard.underlineText()
                    binding.btnRemoveCard.setOnClickListener {
                        // RemoteConfig.networkDomainUrl is read when the button is clicked, not
                        // when the row is bound.
                        confirmCardRemoval(card, RemoteConfig.networkDomainUrl)
                    }
                }
            }
        }
    }

    /**
     * Statuses 1 and 2, which come from tacit cards, get a message whose expires-range text links
     * to the subscriptions screen; statuses 3 and 4 get plain text. Any other value sets no text
     * but still shows the alert.
     */
    private fun showTacitExpiryMessage(status: Int) {
        // Showing expiry details
        when (status) {
            1 -> {
                val msg = getString(R.string.paymentmethods_label_highlight_expired) + " " + getString(R.string.paymentmethods_label_highlight_tacit)
                val info = getString(R.string.paymentmethods_label_highlight_expires_range)
                linkifyText(msg, info, binding.layoutCardTacitExpired.txtMsgPopup)
            }
            2 -> {
                val msg = getString(R.string.paymentmethods_label_highlight_expires) + " " + getString(R.string.paymentmethods_label_highlight_tacit)
                val info = getString(R.string.paymentmethods_label_highlight_expires_range)
                linkifyText(msg, info, binding.layoutCardTacitExpired.txtMsgPopup)
            }
            3 -> {
                binding.layoutCardTacitExpired.txtMsgPopup.text = getString(R.string.paymentmethods_label_highlight_expired)
            }
            4 -> {
                binding.layoutCardTacitExpired.txtMsgPopup.text = getString(R.string.paymentmethods_label_highlight_expires)
            }
        }
        // the close button hides the alert
        binding.layoutCardTacitExpired.btnCloseAlert.setOnClickListener {
            // The hide lasts only until the next card list arrives, because showCards makes the
            // alert visible again whenever the status is below 5.
            binding.layoutCardTacitExpired.root.setVisible(false)
        }

        binding.layoutCardTacitExpired.root.setVisible(true)
    }
}

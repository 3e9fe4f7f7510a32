/*
 * Shows the user's tickets in a recycler view and redraws it whenever renderState receives a new
 * state from the shared WalletTranslator view model. A flat ticket list goes through a RowAdapter.
 * Network-grouped tickets become a static list with a header, the ticket rows and a shop row for
 * each network. Either way, an empty result falls back to one placeholder row. bindTicketView
 * fills each ticket row, including a validate button whose label and icon depend on the validation
 * type and on whether QR validation is on.
 */
package wallet.fragment

import adapters.RowAdapter
import adapters.RowHolder
import adapters.RowItem
import adapters.StaticAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.util2.createHeaderItem
import app.util2.createShopItem
import app.util2.hide
import app.util2.show
import app.util2.formatDate
import app.util2.formatLongDate
import app.util2.formatTime
import app.util2.parseDate
import app.util2.parseTimeZoneOrDefault
import base.AccountFragments
import app.ui.decoration.ItemSpacingDecoration
import formatting.TextFormatter
import fr.torrolix.ticket.common.model.NetworkItem
import fr.torrolix.ticket.common.model.Ticket
import fr.torrolix.ticket.common.model.ValidationType
import fr.torrolix.ticket.walletui.ui.WalletTranslator
import fr.torrolix.grandlac.ui.base.BaseTranslator
import kotlinx.android.synthetic.main.walletui_fragment_remain.*
import kotlinx.android.synthetic.main.walletui_layout_ticket_none_remain.view.*
import kotlinx.android.synthetic.main.walletui_layout_ticket_rest.view.*
import logging.Logger
import fr.catp.torrolix.vitalis.R
import walletui.Theme
import java.util.Date
import java.util.TimeZone

internal class RemainTicketsFragment : AccountFragments<WalletAction, WalletUiState, WalletTranslator>() {
    /**
     * Key of the activity-scoped view model, so fragments given the same id share one instance;
     * set by newInstance or restored in onCreate.
     */
    private lateinit var viewModelId: String
    /**
     * When true, the first row of a flat ticket list dispatches ValidateButton with its validate
     * button.
     */
    private var isTutorial = false
    /**
     * Created only on first use, then reused, so every empty state sets the same adapter instance.
     */
    private val emptyAdapter: Lazy<RowAdapter<String>> = lazy(EmptyAdapterProvider)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only a recreated fragment has saved state; a fresh one keeps what newInstance set, and a
        // missing key restores as an empty string.
        if (savedInstanceState != null) {
            viewModelId = savedInstanceState.getString("viewModelId", "")
            Logger.instance.info("restored view model = $viewModelId")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.walletui_fragment_remain, container, false)

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("viewModelId", viewModelId)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nested scrolling is off so the list scrolls with its parent instead of on its own.
        ViewCompat.setNestedScrollingEnabled(rv_ticket_remain, false)
        rv_ticket_remain.setLayoutManager(LinearLayoutManager(requireContext()))
        rv_ticket_remain.addItemDecoration(ItemSpacingDecoration(resources.getDimensionPixelSize(R.dimen.dim_margin_default)))
    }

    override fun render(uiState: WalletUiState) {
        when (uiState) {
            is WalletUiState.ErrorOccurred -> Toast.makeText(context, uiState.error?.message, Toast.LENGTH_LONG).show()
            is WalletUiState.TicketsLoaded -> showTickets(uiState.tickets)
            is WalletUiState.GroupedTicketsLoaded -> showNetworks(uiState.groupedTickets)
            else -> {}
        }
    }

    private fun showTickets(tickets: List<Ticket>) {
        val adapter = if (tickets.isEmpty()) {
            getEmptyAdapter()
        } else {
            RowAdapter(R.layout.walletui_layout_ticket_rest, tickets) { item, position ->
                bindTicketView(item, itemView, null)
                // post runs the dispatch later on the UI thread, after this binding has returned.
                if (position == 0 && isTutorial) {
                    val button = itemView.btn_validate
                    button.post { dispatch(WalletAction.ValidateButton(button)) }
                }
            }
        }
        rv_ticket_remain.setAdapter(adapter)
    }

    /**
     * Networks with no tickets get neither a header nor a shop row; groups A with two tickets and
     * B with none give four rows: A header, two tickets, A shop.
     */
    private fun showNetworks(groupedTickets: List<Pair<NetworkItem, List<Ticket>>>) {
        val tickets = mutableListOf<RowItem<*>>()
        for (network in groupedTickets) {
            val item = network.first
            val networkTickets = network.second
            if (!networkTickets.isEmpty()) {
                // In grouped lists, QR validation comes from each network's configuration, with the
                // theme-wide setting used when the network gives none.
                val qrCodeEnabled = item.configuration?.qrcodeValidation ?: Theme.instance.settings().isQRCodeEnabled
                tickets.add(createHeaderItem(item, requireParentFragment()))
                tickets.addAll(this.buildTicketItems(networkTickets, qrCodeEnabled))
                tickets.add(createShopItem(item, requireParentFragment()))
            }
        }

        // Empty when the input was empty or every network had no tickets.
        if (tickets.isEmpty()) {
            rv_ticket_remain.setAdapter(getEmptyAdapter())
        } else {
            rv_ticket_remain.setAdapter(StaticAdapter(tickets))
        }
    }

    /**
     * Each row's binder ignores its position and item arguments and binds the captured ticket with
     * its network's QR flag.
     */
    private fun buildTicketItems(tickets: List<Ticket>, qrCodeEnabled: Boolean) =
            tickets.map { RowItem(165, R.layout.walletui_layout_ticket_rest, it) { _: Int, _: Ticket -> bindTicketView(it, itemView, qrCodeEnabled) } }

    private fun getEmptyAdapter(): RowAdapter<String> {
        return emptyAdapter.value
    }

    /**
     * A null qrCodeEnabled means the theme-wide setting decides; flat lists pass null, grouped
     * lists pass the network's flag.
     */
    private fun bindTicketView(ticket: Ticket, itemView: View, qrCodeEnabled: Boolean?) {
        // Origin and destination stop names are filled only for OD tickets.
        if (ticket.isOD) {
            show(itemView.group_od)
            itemView.tv_od_start.text = ticket.odPaidTrip?.originStop?.stopName
            itemView.tv_od_end.text = ticket.odPaidTrip?.destinationStop?.stopName
        } else {
            hide(itemView.group_od)
        }

        itemView.tv_ticket_name?.let { it.text = ticket.product?.productName ?: "" }

        // Info text is shown when the product has one and hidden otherwise, including when the
        // product is null.
        ticket.product?.infoText?.let {
            itemView.tv_info?.text = ticket.product?.infoText ?: ""
            itemView.tv_info?.let { textView -> show(textView) }
        } ?: run {
            itemView.tv_info?.let { textView -> hide(textView) }
        }

        // The device's default zone is used when the ticket gives none; dates are parsed and
        // formatted in the same zone.
        val timeZone = ticket.ticketInfo?.timeZone?.parseTimeZoneOrDefault() ?: TimeZone.getDefault()
        val startDate = ticket.ticketInfo?.ticketStartDate?.parseDate(timeZone)
        val stopDate = ticket.ticketInfo?.ticketEndDate?.parseDate(timeZone)

        ticket.validationType?.let {
            when (qrCodeEnabled ?: Theme.instance.settings().isQRCodeEnabled) {
                true -> {
                    // valueOf throws IllegalArgumentException for a string that is not a
                    // ValidationType constant name; other constants keep the button's current text
                    // but still get the icon.
                    when (ValidationType.valueOf(it)) {
                        ValidationType.CONNECTION -> itemView.btn_validate?.text = getString(R.string.wallet_button_scan_qrcode)
                        ValidationType.TRIP -> itemView.btn_validate?.text = getString(R.string.wallet_button_validate_trip)
                        else -> {}
                    }
                    itemView.btn_validate?.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_wallet_bt_qrcode, 0, 0, 0)
                }
                else -> {
                    when (ValidationType.valueOf(it)) {
                        ValidationType.CONNECTION -> itemView.btn_validate?.text = getString(R.string.wallet_button_validate_ticket)
                        ValidationType.TRIP -> itemView.btn_validate?.text = getString(R.string.wallet_button_validate_trip)
                        else -> {}
                    }
                    itemView.btn_validate?.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_wallet_bt_validation, 0, 0, 0)
                }
            }
        }

        // A ticket with neither date shows a quantity instead of a period, e.g. userQuantity 3
        // shows the quantity label and "3"; with only one date, just that date is filled.
        if (startDate == null && stopDate == null) {
            show(itemView.layout_without_date)
            val quantity = ticket.userQuantity
            itemView.tv_validity_period?.let { it.text = getString(R.string.wallet_label_quantity) }
            itemView.tv_number_tickets?.let { it.text = quantity.toString() }
        } else {
            itemView.tv_validity_period?.let { it.text = getString(R.string.wallet_label_validity_period) }
            hide(itemView.layout_without_date)

            startDate?.let {
                itemView.tv_date_start.text = TextFormatter.format(it.formatDate(timeZone))
                itemView.tv_time_start.text = TextFormatter.format(it.formatTime(timeZone))
            }
            stopDate?.let {
                itemView.tv_date_end.text = TextFormatter.format(it.formatDate(timeZone))
                itemView.tv_time_end.text = TextFormatter.format(it.formatTime(timeZone))
            }

            // Runs after the texts are set, because the spoken description reads them back from
            // the views.
            setDateDescriptions(itemView, startDate, stopDate, timeZone)
        }

        // Every row's button opens the ticket, whatever its validation type.
        itemView.btn_validate?.setOnClickListener { dispatch(WalletAction.OpenTicket(ticket)) }
    }

    /**
     * Sets long-form dates as the date views' content descriptions, then joins name, period label,
     * dates and times into one talkback description. Any exception is logged and not rethrown, so
     * the row still shows.
     */
    private fun setDateDescriptions(view: View, startDate: Date?, stopDate: Date?, timeZone: TimeZone) {
        try {
            view.tv_date_start.contentDescription = if (startDate == null) null else startDate.formatLongDate(timeZone)
            view.tv_date_end.contentDescription = if (stopDate == null) null else stopDate.formatLongDate(timeZone)
            view.talkback_desc?.contentDescription = view.tv_ticket_name.text.toString() + ". " +
                    view.tv_validity_period.text + ": " +
                    view.tv_date_start.contentDescription + ", " +
                    view.tv_time_start.text + ", " +
                    view.tv_date_end.contentDescription + ", " +
                    view.tv_time_end.text
        }
        catch (e: Exception)
        {
            Logger.instance.error(e)
        }
    }

    /**
     * Scoped to the activity, so fragments with the same viewModelId get one WalletTranslator;
     * viewModelId must be set before this runs.
     */
    override fun createViewModel(): WalletTranslator {
        val owner = requireActivity()
        return ViewModelProvider(owner, BaseTranslator.FACTORY).get(viewModelId, WalletTranslator::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Lazy initializer that builds a one-row adapter with a placeholder empty-string item.
     */
    private object EmptyAdapterProvider : () -> RowAdapter<String> {
        override fun invoke() = RowAdapter(R.layout.walletui_layout_ticket_none_remain, listOf(""), EmptyItemBinder::bindEmptyItem)
    }

    private object EmptyItemBinder {
        /**
         * Only tints the placeholder's circle with the theme color; item and position are unused.
         */
        fun bindEmptyItem(holder: RowHolder, item: String, position: Int) {
            holder.itemView.iv_wallet_empty.setCircleBackgroundColor(Theme.instance.settings().color)
        }
    }

    companion object {
        /**
         * Sets fields directly rather than arguments, so viewModelId survives recreation only
         * through onSaveInstanceState.
         */
        fun newInstance(viewModelId: String, isTutorial: Boolean): RemainTicketsFragment {
            return RemainTicketsFragment().apply  {
                this.viewModelId = viewModelId
                this.isTutorial = isTutorial
            }
        }
    }
}

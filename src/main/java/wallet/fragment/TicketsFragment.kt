/*
 * Shows a user's wallet tickets in two RecyclerViews, one for tickets still in use and one for
 * recently expired ones, or a single flat list grouped by network. The translator pushes states
 * into render, which splits tickets into in-use and expired sets, builds the adapters, and binds
 * each row through bindTicket and bindTicketFields. Each row's labels, button captions and layout
 * height depend on the ticket's expiry, validation and visibility flags. When asked, Rx timers are
 * set to fire at each in-use ticket's end date and re-render the same list. All timers live in one
 * CompositeDisposable, which is cleared whenever timers are rescheduled and when the view is
 * destroyed.
 */
package wallet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.lottie.LottieAnimationView

import de.hdodenhof.circleimageview.CircleImageView

import fr.torrolix.ticket.common.model.NetworkItem
import fr.torrolix.ticket.common.model.Ticket
import fr.torrolix.ticket.common.model.TransportType
import fr.torrolix.ticket.common.model.ValidationType
import fr.torrolix.ticket.common.model.isTicketEndedWithinDay
import fr.torrolix.ticket.common.model.isTicketExpired
import fr.torrolix.ticket.common.model.isValidationExpired
import fr.torrolix.ticket.walletui.ui.WalletTranslator
import fr.torrolix.grandlac.ui.base.BaseTranslator

import app.util2.DensityHelper
import app.util2.createHeaderItem
import app.util2.createShopItem
import app.util2.getTimeZone
import app.util2.isEnabled
import app.util2.isRecent
import app.util2.isVisible
import app.util2.formatDate
import app.util2.formatLongDate
import app.util2.formatTime
import app.util.hide
import app.util2.invisible
import app.util2.parseDate
import app.util2.setMargins
import app.util.show

import app.ui.decoration.ItemSpacingDecoration

import formatting.TextFormatter

import fr.catp.torrolix.vitalis.R
import walletui.Theme as ThemeSettings

import base.AccountFragments

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import kotlinx.android.synthetic.main.walletui_fragment_vav.*

import timber.log.Timber

import adapters.RowItem as AdapterItem
import adapters.RowAdapter as GenericAdapter
import adapters.RowHolder as ItemViewHolder
import adapters.StaticAdapter as ItemsAdapter

import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

internal class TicketsFragment : AccountFragments<WalletAction, WalletUiState, WalletTranslator>() {

	/**
	 * Holds every pending expiry timer. It is cleared before rescheduling and in onDestroyView, so
	 * no timer re-renders into views that no longer exist.
	 */
	private val disposables = CompositeDisposable()

	/**
	 * Keys the shared translator in the activity's ViewModelStore, so fragments given the same id
	 * share one WalletTranslator. It must be set, by newInstance or by restoring state, before
	 * createViewModel or onSaveInstanceState runs, or the lateinit access throws.
	 */
	lateinit var viewModelId: String

	override fun createViewModel(): WalletTranslator {
		// Scoped to the activity rather than the fragment, so the translator and its state survive
		// this fragment being recreated.
		return ViewModelProvider(requireActivity(), BaseTranslator.FACTORY).get(viewModelId, WalletTranslator::class.java)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// After recreation the fragment is rebuilt through its no-argument constructor, so the id
		// set by newInstance is lost and must come back from the saved bundle.
		if (savedInstanceState != null) {
			viewModelId = savedInstanceState.getString("viewModelId", "")
			Timber.i("restored view model = $viewModelId")
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.walletui_fragment_vav, container, false)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Cancels all running expiry timers. Their callbacks touch rv_in_use_tickets and
		// rv_expired_tickets, which belong to the destroyed view.
		disposables.clear()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		// Saved under the same key that onCreate reads back.
		outState.putString("viewModelId", viewModelId)
		super.onSaveInstanceState(outState)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Nested scrolling is turned off on both lists, so they scroll together with their parent
		// instead of on their own.
		rv_in_use_tickets.setNestedScrollingEnabled(false)
		rv_in_use_tickets.setLayoutManager(LinearLayoutManager(requireContext()))

		rv_expired_tickets.setNestedScrollingEnabled(false)
		rv_expired_tickets.setLayoutManager(LinearLayoutManager(requireContext()))
		// Only the expired list gets spacing between rows; in-use rows keep the layout's own
		// spacing.
		rv_expired_tickets.addItemDecoration(ItemSpacingDecoration(resources.getDimensionPixelSize(R.dimen.dim_margin_default)))
	}

	override fun render(ui: WalletUiState) {
		when (ui) {
			is WalletUiState.TicketsUpdated -> {
				// The flat view is the only path that passes checkExpiry = true, so only it
				// schedules expiry timers from a state update.
				renderTickets(ui.tickets, true)
			}
			is WalletUiState.GroupedTicketsUpdated -> {
				// checkExpiry is left at false here, so grouped timers are not scheduled from this
				// path.
				renderGroupedTickets(ui.groupedTickets)
			}
			is WalletUiState.ErrorOccurred -> Toast.makeText(context, ui.error?.message, Toast.LENGTH_LONG).show()
			else -> {}
		}
	}


	/**
	 * Splits tickets into in-use and expired lists and shows each in its own RecyclerView, or
	 * shows the single empty-state row when both are empty. A ticket can fall into neither list,
	 * for example one that is expired but did not end within the day, and then it is not shown.
	 */
	fun renderTickets(tickets: List<Ticket>, checkExpiry: Boolean = false) {
		if (checkExpiry) {
			disposables.clear()
		}
		// Reduces to: not expired and (validation not expired or visible). This is the same rule
		// as the grouped filter. Example: a non-expired ticket whose validation has expired but
		// which is visible stays in use.
		val inUse = tickets.filter { ticket -> !(ticket.isTicketExpired() || ticket.isValidationExpired() && !(!ticket.isTicketExpired() && ticket.isValidationExpired() && ticket.isVisible())) }
		// Example: a non-expired ticket that is not visible, whose validation has expired and
		// which is recent, lands here, in the expired list and not in the in-use list.
		val expired = tickets.filter { ticket -> ticket.isTicketExpired() && ticket.isTicketEndedWithinDay() || (!ticket.isTicketExpired() && !ticket.isVisible() && ticket.isValidationExpired() && ticket.isRecent()) }

		if (inUse.isEmpty() && expired.isEmpty()) {
			Timber.d("My tickets: renderTickets: no ticket")
			rv_in_use_tickets.show()
			// The empty state reuses the in-use list, which is why that list is shown and not
			// hidden here.
			rv_in_use_tickets.adapter = emptyAdapter
			rv_expired_tickets.hide()
		} else {
			if (inUse.isEmpty()) {
				Timber.d("My tickets: renderTickets: no in-use")
				rv_in_use_tickets.hide()
			} else {
				Timber.d("My tickets: renderTickets: in-use = ${inUse.size}")
				rv_in_use_tickets.show()
				buildInUseAdapter(inUse)
				// Timers are rescheduled only for a fresh state update. Timer ticks call back with
				// checkExpiry false, so a tick never starts a new round of timers.
				if (checkExpiry) {
					disposables.clear()
					scheduleExpiryTimers(tickets)
				}
			}
			if (expired.isEmpty()) {
				Timber.d("My tickets: renderTickets: no expired")
				rv_expired_tickets.hide()
			} else {
				Timber.d("My tickets: renderTickets: expired = ${expired.size}")
				rv_expired_tickets.show()
				buildExpiredAdapter(expired)
			}
		}
	}

	/**
	 * Builds one flat item list in rv_in_use_tickets. For each network that has any in-use or
	 * expired ticket, it adds a header, the in-use rows, any expired rows and a shop row, in that
	 * order. Networks with no matching tickets add nothing, and rv_expired_tickets is not touched.
	 */
	fun renderGroupedTickets(groupedTickets: List<Pair<NetworkItem, List<Ticket>>>, checkExpiry: Boolean = false) {
		val adapterItems = mutableListOf<AdapterItem<out Any>>()

		groupedTickets.forEach { (network, tickets) ->
			val inUse = tickets.filter {
				!it.isTicketExpired()
					&& !it.isValidationExpired()
					|| !it.isTicketExpired() && it.isValidationExpired() && it.isVisible()
			}
			val expired = tickets.filter {
				it.isTicketExpired() && it.isTicketEndedWithinDay() ||
						(!it.isTicketExpired() && !it.isVisible() && it.isValidationExpired() && it.isRecent())
			}
			if (inUse.isNotEmpty() || expired.isNotEmpty()) {
				run {
					// The network's qrcodeValidation flag, or the theme-wide QR setting when the
					// network gives none, is passed to every in-use row of this network.
					val qrCodeValidationEnabled = network.configuration?.qrcodeValidation ?: ThemeSettings.instance.settings().isQRCodeEnabled
					adapterItems.add(createHeaderItem(network, requireParentFragment()))
					adapterItems.addAll(buildInUseItems(inUse, qrCodeValidationEnabled))
					if (expired.isNotEmpty()) {
						adapterItems.addAll(buildExpiredItems(expired))
					}
					adapterItems.add(createShopItem(network, requireParentFragment()))
				}
			}

			if (checkExpiry) {
				// Runs once per network inside the loop and does not clear earlier timers. Each
				// call adds timers for that network's in-use tickets, and each timer re-renders
				// the whole grouped list.
				scheduleGroupedExpiryTimers(inUse, groupedTickets)
			}
		}

		if (adapterItems.isEmpty()) {
			rv_in_use_tickets.adapter = emptyAdapter
		} else {
			rv_in_use_tickets.adapter = ItemsAdapter(adapterItems)
		}

		// Called on whichever adapter was just assigned; when the list is empty this is the shared
		// emptyAdapter.
		rv_in_use_tickets.adapter!!.notifyDataSetChanged()
	}

	// Re-renders the list once each in-use ticket reaches its end date.
	private fun scheduleExpiryTimers(tickets: List<Ticket>) {
		// Clearing drops timers from the previous ticket list before new ones start, so an old
		// list is never re-rendered.
		disposables.clear()

		// The filter passes only non-expired tickets, whose end dates are normally in the future.
		val inUseTickets = tickets.filter { !it.isTicketExpired() }

		// One "now" is taken for the whole batch, so every delay is measured from the same
		// instant.
		val now = Date().time
		val endDates = inUseTickets
			.mapNotNull { ticket ->
				ticket.ticketInfo?.ticketEndDate?.let {
					it.parseDate(ticket.getTimeZone())?.time
				}
			}

		val fromIterable = Observable.fromIterable(endDates)
			.flatMap { toRemainingDuration(now, it) }
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({ ms -> onExpiryTick(tickets, ms) }, { e -> logError(e) })

		fromIterable.addTo(disposables)
	}

	/**
	 * Works like scheduleExpiryTimers but is given the already filtered in-use tickets. On each
	 * tick it re-renders the full grouped list. End dates are parsed with parseDate's default
	 * zone, not the ticket's own zone.
	 */
	private fun scheduleGroupedExpiryTimers(tickets: List<Ticket>, groupedTickets: List<Pair<NetworkItem, List<Ticket>>>) {

		val now = Date().time
		val endDates = tickets
			.mapNotNull { ticket ->
				ticket.ticketInfo?.ticketEndDate?.let {
					it.parseDate()?.time
				}
			}

		val fromIterable = Observable.fromIterable(endDates)
			.flatMap { toGroupedRemainingDuration(now, it) }
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({ ms -> onGroupedExpiryTick(groupedTickets, ms) }, { e -> logGroupedError(e) })

		fromIterable.addTo(disposables)
	}

	/**
	 * Example: end 10:00:30 and now 10:00:00 give a 30000 ms timer that emits 0L once. RxJava
	 * treats a negative delay as zero, so an end date that has already passed fires at once.
	 */
	private fun toRemainingDuration(now: Long, endDate: Long): ObservableSource<Long> {
		val time = endDate - now
		return Observable.timer(time, TimeUnit.MILLISECONDS)
	}

	private fun toGroupedRemainingDuration(now: Long, endDate: Long): ObservableSource<Long> {
		val time = endDate - now
		return Observable.timer(time, TimeUnit.MILLISECONDS)
	}

	/**
	 * The emitted value is ignored. The tick re-runs renderTickets on the same list with
	 * checkExpiry false, so the filters run again without setting new timers.
	 */
	private fun onExpiryTick(tickets: List<Ticket>, ms: Long) {
		renderTickets(tickets)
	}

	private fun logError(e: Throwable) {
		Timber.e(e)
	}

	private fun logGroupedError(e: Throwable) {
		Timber.e(e)
	}

	/**
	 * Re-renders the full grouped list, with checkExpiry false.
	 */
	private fun onGroupedExpiryTick(tickets: List<Pair<NetworkItem, List<Ticket>>>, ms: Long) {
		renderGroupedTickets(tickets)
	}

	/**
	 * Binds expired tickets into rv_expired_tickets. The dates prefer ticketStartDate and
	 * ticketEndDate and fall back to the validation dates, all parsed and formatted in the
	 * ticket's own time zone.
	 */
	private fun buildExpiredAdapter(expired: List<Ticket>) {
		val adapter = GenericAdapter(R.layout.walletui_layout_ticket_expire, expired) { item, _ -> val holder = this
			if (item.isOD) {
				holder.itemView.findViewById<Group>(R.id.group_od).show()
				holder.itemView.findViewById<TextView>(R.id.tv_od_start).text = item.odPaidTrip?.originStop?.stopName
				holder.itemView.findViewById<TextView>(R.id.tv_od_end).text = item.odPaidTrip?.destinationStop?.stopName
			} else {
				holder.itemView.findViewById<Group>(R.id.group_od).hide()
			}

			val timeZone = item.getTimeZone()

			holder.itemView.findViewById<TextView>(R.id.tv_ticket_name).text = item.product?.productName ?: ""

			val startDate = item.ticketInfo?.ticketStartDate?.let { it.parseDate(timeZone) } ?: item.ticketInfo?.validationStartDate?.let { it.parseDate(timeZone) }
			val endDate = item.ticketInfo?.ticketEndDate?.let { it.parseDate(timeZone) } ?: item.ticketInfo?.validationEndDate?.let { it.parseDate(timeZone) }

			holder.itemView.findViewById<TextView>(R.id.tv_date_start).text = startDate?.let{ it.formatDate(timeZone)}?.let { TextFormatter.format(it) }
			holder.itemView.findViewById<TextView>(R.id.tv_time_start).text = startDate?.let{ it.formatTime(timeZone)}?.let { TextFormatter.format(it) }
			holder.itemView.findViewById<TextView>(R.id.tv_date_end).text = endDate?.let{ it.formatDate(timeZone)}?.let { TextFormatter.format(it) }
			holder.itemView.findViewById<TextView>(R.id.tv_time_end).text = endDate?.let{ it.formatTime(timeZone)}?.let { TextFormatter.format(it) }

			// Runs after the date texts are set, because the combined accessibility text reads
			// them back from the views.
			updateContentDescriptions(holder.itemView, startDate, endDate, timeZone)
			holder.itemView.findViewById<Button>(R.id.btn_show_ticket).setOnClickListener { v ->
				onShowTicketClicked(item, v)
			}
		}
		rv_expired_tickets.adapter = adapter
	}

	/**
	 * A fresh adapter is built on every render, so the rows always bind the latest list.
	 */
	private fun buildInUseAdapter(inUse: List<Ticket>) {
		val adapter = GenericAdapter(R.layout.walletui_layout_ticket_in_valid, inUse) { item, _ -> val holder = this
			bindTicket(item, holder.itemView, holder)
		}
		rv_in_use_tickets.adapter = adapter
	}

	/**
	 * These rows get the network's QR validation flag. The flat list passes null, so the theme
	 * setting is used there instead.
	 */
	private fun buildInUseItems(tickets: List<Ticket>, qrCodeValidationEnabled: Boolean) =
		tickets.map { ticket ->
			AdapterItem(164, R.layout.walletui_layout_ticket_in_valid, ticket) { _, _ -> val holder = this
				bindTicket(ticket, holder.itemView, holder, qrCodeValidationEnabled)
			}
		}


	/**
	 * Unlike buildExpiredAdapter, these rows use only the validation start and end dates, and the
	 * texts are not passed through TextFormatter.
	 */
	private fun buildExpiredItems(tickets: List<Ticket>) =
		tickets.map { ticket ->
			AdapterItem(167, R.layout.walletui_layout_ticket_expire, ticket) { _, _ -> val holder = this
				if (ticket.isOD) {
					holder.itemView.findViewById<Group>(R.id.group_od).show()
					holder.itemView.findViewById<TextView>(R.id.tv_od_start).text = ticket.odPaidTrip?.originStop?.stopName
					holder.itemView.findViewById<TextView>(R.id.tv_od_end).text = ticket.odPaidTrip?.destinationStop?.stopName
				} else {
					holder.itemView.findViewById<Group>(R.id.group_od).hide()
				}

				val timeZone = ticket.getTimeZone()

				holder.itemView.findViewById<TextView>(R.id.tv_ticket_name).text = ticket.product?.productName ?: ""

				val startDate = ticket.ticketInfo?.validationStartDate?.let { it.parseDate(timeZone) }
				val endDate = ticket.ticketInfo?.validationEndDate?.let { it.parseDate(timeZone) }

				holder.itemView.findViewById<TextView>(R.id.tv_date_start).text = startDate?.let { it.formatDate(timeZone) }
				holder.itemView.findViewById<TextView>(R.id.tv_time_start).text = startDate?.let { it.formatTime(timeZone) }
				holder.itemView.findViewById<TextView>(R.id.tv_date_end).text = endDate?.let { it.formatDate(timeZone) }
				holder.itemView.findViewById<TextView>(R.id.tv_time_end).text = endDate?.let { it.formatTime(timeZone) }

				updateContentDescriptions(holder.itemView, startDate, endDate, timeZone)
				holder.itemView.findViewById<Button>(R.id.btn_show_ticket).setOnClickListener { v -> onShowTicketClicked(ticket, v) }
			}
		}

	/**
	 * Binds one in-use row. OD tickets get origin and destination stops, an optional trips-left
	 * counter and a transport animation, while others show the classic animation. It then resolves
	 * the dates and hands the remaining fields to bindTicketFields.
	 */
	private fun bindTicket(ticket: Ticket, itemView: View, holder: ItemViewHolder, qrCodeValidationEnabled: Boolean? = null) {
		if (ticket.isOD) {
			itemView.findViewById<Group>(R.id.group_od).show()
			itemView.findViewById<TextView>(R.id.tv_od_start).text = ticket.odPaidTrip?.originStop?.stopName
			itemView.findViewById<TextView>(R.id.tv_od_end).text = ticket.odPaidTrip?.destinationStop?.stopName
			if (ticket.showRemainingValidations==true) {
				val remainingPunches = ticket.remainingPunches
				itemView.findViewById<TextView>(R.id.tv_nb_trips).text = remainingPunches.toString()
				if (remainingPunches != null) {
					// Only counts above one get the plural label; one, zero or a negative count
					// gets the singular label.
					if (remainingPunches > 1) {
						itemView.findViewById<TextView>(R.id.tv_label_trips).text = getString(R.string.wallet_label_od_qtyleft_plural)
					} else {
						itemView.findViewById<TextView>(R.id.tv_label_trips).text = getString(R.string.wallet_label_od_qtyleft)
					}
				}
			}
			// Only the train and bus values change the animation. Any other transport type keeps
			// the animation set in the layout.
			when(ticket.transportType) {
				TransportType.TRAIN.value -> itemView.findViewById<LottieAnimationView>(R.id.anim_od).setAnimation(R.raw.anim_train)
				TransportType.BUS.value -> itemView.findViewById<LottieAnimationView>(R.id.anim_od).setAnimation(R.raw.anim_bus)
			}
			invisible(itemView.findViewById<LottieAnimationView>(R.id.anim_classic))
			itemView.findViewById<Group>(R.id.group_od_trips).show()
		} else {
			itemView.findViewById<Group>(R.id.group_od).hide()
			itemView.findViewById<Group>(R.id.group_od_trips).hide()
			itemView.findViewById<LottieAnimationView>(R.id.anim_classic).show()
		}

		val timeZone = ticket.getTimeZone()

		val info = ticket.ticketInfo
		// The ticket dates are parsed in the ticket's zone, but the fallback validation dates use
		// parseDate's default zone.
		val startDate = (info?.ticketStartDate?.let { it.parseDate(timeZone) }
			?: info?.validationStartDate?.let { it.parseDate() })
		val endDate = (info?.ticketEndDate?.let { it.parseDate(timeZone) }
			?: info?.validationEndDate?.let { it.parseDate() })

		bindTicketFields(holder, ticket, startDate, endDate, qrCodeValidationEnabled)

		itemView.findViewById<Button>(R.id.btn_show_ticket).setOnClickListener { onShowTicketClicked(ticket, it) }
		itemView.findViewById<Button>(R.id.btn_validate).setOnClickListener { onValidateClicked(ticket, it) }

		if (ticket.isTicketExpired()) {
			// A ticket that has already expired still triggers a NoOp action on every bind.
			dispatch(WalletAction.NoOp)
		}

	}

	/**
	 * Sets the name, optional info text and dates, then picks the validate button's caption, icon
	 * and visibility and the card height. The choices come from the validation type, validation
	 * expiry, visibility, the enabled flag, and the QR setting from the network or, if that is
	 * null, the theme.
	 */
	private fun bindTicketFields(holder: ItemViewHolder, ticket: Ticket, startDate: Date?, endDate: Date?, qrCodeValidationEnabled: Boolean? = null) {
		holder.itemView.findViewById<TextView>(R.id.tv_ticket_name)?.let { textView ->
			textView.text = ticket.product?.productName ?: ""
		}
		// When there is no info text the view is hidden, so a recycled row does not keep an old
		// ticket's text.
		if (ticket.product?.infoText != null) {
			holder.itemView.findViewById<TextView>(R.id.tv_info)?.let { textView ->
				textView.text = ticket.product?.takeIf { it != null }?.infoText ?: ""
			}
			holder.itemView.findViewById<TextView>(R.id.tv_info)?.let { it.show() }
		} else {
			holder.itemView.findViewById<TextView>(R.id.tv_info)?.let { it.hide() }
		}

		val timeZone = ticket.getTimeZone()

		holder.itemView.findViewById<TextView>(R.id.tv_date_start).text = startDate?.let { it.formatDate(timeZone) }?.let { TextFormatter.format(it) }
		holder.itemView.findViewById<TextView>(R.id.tv_time_start).text = startDate?.let { it.formatTime(timeZone) }?.let { TextFormatter.format(it) }
		holder.itemView.findViewById<TextView>(R.id.tv_date_end).text = endDate?.let { it.formatDate(timeZone) }?.let { TextFormatter.format(it) }
		holder.itemView.findViewById<TextView>(R.id.tv_time_end).text = endDate?.let { it.formatTime(timeZone) }?.let { TextFormatter.format(it) }

		updateContentDescriptions(holder.itemView, startDate, endDate, timeZone)

		if (ticket.isValidationExpired()) {
			holder.itemView!!.findViewById<LottieAnimationView>(R.id.anim_classic).hide()
		} else {
			holder.itemView!!.findViewById<TextView>(R.id.tv_validity_period).show()
			holder.itemView!!.findViewById<LottieAnimationView>(R.id.anim_classic).show()
		}

		// A non-null network flag wins over the theme-wide QR setting.
		val qrCodeEnabled = qrCodeValidationEnabled ?: ThemeSettings.instance.settings().isQRCodeEnabled
		// With no validation type, neither the caption nor the icon is set. ValidationType.valueOf
		// throws for a name that is not one of the enum constants.
		ticket.validationType?.let {valType->
			if (ValidationType.valueOf(valType) == ValidationType.TRIP) {
				holder.itemView!!.findViewById<Button>(R.id.btn_validate)?.let { it.text = getString(R.string.wallet_button_validate_trip) }
			} else {
				// Example: a non-TRIP ticket with expired validation and QR enabled gets the
				// scan-QR caption. If its validation has not expired and it is enabled, it gets
				// the validate-changes caption instead.
				if (ticket.isValidationExpired()) {
					if (qrCodeEnabled) {
						holder.itemView!!.findViewById<Button>(R.id.btn_validate)?.let { it.text = getString(R.string.wallet_button_scan_qrcode) }
					} else {
						holder.itemView!!.findViewById<Button>(R.id.btn_validate)?.let { it.text = getString(R.string.wallet_button_validate_ticket) }
					}
				} else {
					if (ticket.isEnabled()) {
						holder.itemView!!.findViewById<Button>(R.id.btn_validate)?.let { it.text = getString(R.string.wallet_button_validate_changes) }
					} else {
						if (qrCodeEnabled) {
							holder.itemView!!.findViewById<Button>(R.id.btn_validate)?.let { it.text = getString(R.string.wallet_button_scan_qrcode) }
						} else {
							holder.itemView!!.findViewById<Button>(R.id.btn_validate)?.let { it.text = getString(R.string.wallet_button_validate_ticket) }
						}
					}
				}
			}
			// The icon depends only on the QR setting, whatever caption was chosen above.
			if (qrCodeEnabled) {
				holder.itemView!!.findViewById<Button>(R.id.btn_validate)?.let { it.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_wallet_bt_qrcode, 0, 0, 0) }
			} else {
				holder.itemView!!.findViewById<Button>(R.id.btn_validate)?.let { it.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_wallet_bt_validation, 0, 0, 0) }
			}
		}

		// The four branches are checked in order: visible, validation expired, enabled, otherwise.
		// Each one chooses which button shows and calls setTicketLayout with true, meaning a short
		// single-button card, or false, meaning the tall card.
		restoreTopMargin(holder.itemView.findViewById<Button>(R.id.btn_validate))
		restoreTopMargin(holder.itemView.findViewById<Button>(R.id.btn_show_ticket))
		if (ticket.isVisible()) {
			if (ticket.isValidationExpired()){
				// Visible with expired validation: the validate button is pushed down 24dp and the
				// show button is removed.
				holder.itemView!!.findViewById<Button>(R.id.btn_validate).setMargins(top = DensityHelper.toPx(24f, requireContext()))
				holder.itemView!!.findViewById<Button>(R.id.btn_validate)?.visibility = View.VISIBLE
				holder.itemView!!.findViewById<Button>(R.id.btn_show_ticket)?.visibility = View.GONE
				setTicketLayout(true,holder.itemView!!.findViewById<ImageView>(R.id.ticketView),holder.itemView!!.findViewById<Guideline>(R.id.divider),ticket.isOD)
			}else{
				holder.itemView!!.findViewById<Button>(R.id.btn_validate)?.visibility = View.VISIBLE
				holder.itemView!!.findViewById<Button>(R.id.btn_show_ticket)?.visibility = View.VISIBLE
				setTicketLayout(false,holder.itemView!!.findViewById<ImageView>(R.id.ticketView),holder.itemView!!.findViewById<Guideline>(R.id.divider),ticket.isOD)
			}
		} else if (ticket.isValidationExpired()) {
			holder.itemView!!.findViewById<Button>(R.id.btn_validate)?.visibility = View.GONE
			holder.itemView!!.findViewById<Button>(R.id.btn_show_ticket)?.visibility = View.VISIBLE
			holder.itemView!!.findViewById<Button>(R.id.btn_show_ticket).setMargins(top = DensityHelper.toPx(24f, requireContext()))
			setTicketLayout(true,holder.itemView!!.findViewById<ImageView>(R.id.ticketView),holder.itemView!!.findViewById<Guideline>(R.id.divider),ticket.isOD)
		}else if (ticket.isEnabled()) {
			holder.itemView!!.findViewById<Button>(R.id.btn_validate)?.visibility = View.VISIBLE
			holder.itemView!!.findViewById<Button>(R.id.btn_show_ticket)?.visibility = View.VISIBLE
			setTicketLayout(false,holder.itemView!!.findViewById<ImageView>(R.id.ticketView),holder.itemView!!.findViewById<Guideline>(R.id.divider),ticket.isOD)
		} else {
			holder.itemView!!.findViewById<Button>(R.id.btn_validate)?.visibility = View.GONE
			holder.itemView!!.findViewById<Button>(R.id.btn_show_ticket)?.visibility = View.VISIBLE
			holder.itemView!!.findViewById<Button>(R.id.btn_show_ticket).setMargins(top = DensityHelper.toPx(24f, requireContext()))
			setTicketLayout(true,holder.itemView!!.findViewById<ImageView>(R.id.ticketView),holder.itemView!!.findViewById<Guideline>(R.id.divider),ticket.isOD)
		}
	}


	/**
	 * Sets long-form dates as the content descriptions of the date views, then builds one spoken
	 * summary on talkback_desc. The expired layout is detected by whether it has tv_expired, and
	 * in that case the "expired" label is added. Example: "Name. Validity: <long start>, 08:00,
	 * <long end>, 09:00".
	 */
	private fun updateContentDescriptions(view: View, startDate: Date?, endDate: Date?, timeZone: TimeZone) {
		try {
			val dateContent = startDate?.let { it.formatLongDate(timeZone) }
			view.findViewById<TextView>(R.id.tv_date_start).contentDescription = dateContent
			val endDateContent = endDate?.let { it.formatLongDate(timeZone) }
			view.findViewById<TextView>(R.id.tv_date_end).contentDescription = endDateContent
			if (view.findViewById<ConstraintLayout>(R.id.talkback_desc) != null && view.findViewById<TextView>(R.id.tv_expired) == null) {
				view.findViewById<ConstraintLayout>(R.id.talkback_desc).contentDescription = view.findViewById<TextView>(R.id.tv_ticket_name).text.toString() + ". " +
						view.findViewById<TextView>(R.id.tv_validity_period).text + ": " + view.findViewById<TextView>(R.id.tv_date_start).contentDescription + ", " +
						view.findViewById<TextView>(R.id.tv_time_start).text + ", " + view.findViewById<TextView>(R.id.tv_date_end).contentDescription + ", " +
						view.findViewById<TextView>(R.id.tv_time_end).text
			} else if (view.findViewById<ConstraintLayout>(R.id.talkback_desc) != null && view.findViewById<TextView>(R.id.tv_expired) != null) {
				view.findViewById<ConstraintLayout>(R.id.talkback_desc).contentDescription = view.findViewById<TextView>(R.id.tv_ticket_name).text.toString() + ". " +
						view.findViewById<TextView>(R.id.tv_expired).text + ", " + view.findViewById<TextView>(R.id.tv_validity_period).text + ": " + view.findViewById<TextView>(R.id.tv_date_start).contentDescription + ", " +
						view.findViewById<TextView>(R.id.tv_time_start).text + ", " + view.findViewById<TextView>(R.id.tv_date_end).contentDescription + ", " +
						view.findViewById<TextView>(R.id.tv_time_end).text
			}
		} catch (e: Exception) {
			Timber.e(e)
		}
	}

	/**
	 * Built lazily once per fragment. The one-element list gives exactly one empty-state row, and
	 * the item itself is ignored by the binder.
	 */
	private val emptyAdapter by lazy {
		GenericAdapter(R.layout.walletui_layout_ticket_none_vav, listOf("")) { _, _ -> val holder = this
			// tint the empty-state circle with the theme color
			val accent = ThemeSettings.instance.settings().color
			holder.itemView.findViewById<CircleImageView>(R.id.iv_wallet_empty).setCircleBackgroundColor(accent)
		}
	}

	/**
	 * A true first argument gives the short card: 220dp with the guideline at 0.51 for OD tickets,
	 * or 200dp at 0.47 otherwise. False always gives the 270dp card with the guideline at 0.42 and
	 * the extended background.
	 */
	private fun setTicketLayout(btnShowTicket:Boolean,ivTicket:ImageView,guideline: Guideline,isOd:Boolean){
		if (btnShowTicket){
			// The view's own LayoutParams object is changed and then assigned back, because the
			// assignment is what makes the view request a new layout.
			val layoutParams: ViewGroup.LayoutParams = ivTicket.layoutParams
			if (isOd){
				layoutParams.height = DensityHelper.toPx(220f, requireContext())
				ivTicket.layoutParams = layoutParams
				guideline.setGuidelinePercent(0.51F)
				ivTicket.setBackgroundResource(R.drawable.wallet_bg_extend )
			}else{
				layoutParams.height = DensityHelper.toPx(200f, requireContext())
				ivTicket.layoutParams = layoutParams
				guideline.setGuidelinePercent(0.47F)
				ivTicket.setBackgroundResource(R.drawable.wallet_bg_one_btn )
			}
		}else{
			val layoutParams: ViewGroup.LayoutParams = ivTicket.layoutParams
			layoutParams.height = DensityHelper.toPx(270f, requireContext())
			ivTicket.layoutParams = layoutParams
			guideline.setGuidelinePercent(0.42F)
			ivTicket.setBackgroundResource(R.drawable.wallet_bg_extend )
		}
	}

	private fun onShowTicketClicked(ticket: Ticket, v: View) {
		dispatch(WalletAction.ValidateTicket(ticket))
	}

	private fun onValidateClicked(ticket: Ticket, v: View) {
		dispatch(WalletAction.OpenTicket(ticket))
	}

	// Puts a button's top margin back to the layout's value, which is kept in a tag on first use.
	private fun restoreTopMargin(button: Button) {
		val params = button.layoutParams as ViewGroup.MarginLayoutParams
		val original = button.getTag(R.id.btn_show_ticket) as? Int ?: params.topMargin.also { button.setTag(R.id.btn_show_ticket, it) }
		params.topMargin = original
		button.layoutParams = params
	}

	companion object {
		/**
		 * Use this factory rather than the constructor, because viewModelId must be set before the
		 * fragment is created.
		 */
		fun newInstance(viewModelId: String): TicketsFragment {
			return TicketsFragment().apply {
				this.viewModelId = viewModelId
			}
		}
	}
}

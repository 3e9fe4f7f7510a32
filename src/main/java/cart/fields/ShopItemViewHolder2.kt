/*
 * Binds one shop item to a row of a product list, showing its name, price, image, trip label, a
 * quantity chooser, an add-to-cart button and a document-status badge. The constructor looks up
 * the child views once, and bind fills them for each item, so on a recycled row bind must
 * overwrite every view and click handler. bind works out a purchase cap from basket contents and
 * per-product ownership limits, derives an UpdateMode from the item's documents and passes both to
 * the click handlers and the badge. User actions go to ShopItemListener or DetailsTicketListener
 * and are skipped when that listener is null.
 */
package cart.fields

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.api.TorrolixPassAuthManager as PassAuthManager
import app.checkout.flow.NumberFormatter
import app.checkout.flow.RemoteConfig
import app.checkout.flow.UpdateMode
import app.documents3.allDocumentsValid
import app.documents3.hasExpiredOrInvalidDocuments
import app.documents3.hasNoDocuments
import app.documents3.hasPendingDocuments
import app.res.App
import app.res.ColorResources
import app.res.DimenIds
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.StringIds
import app.ticket.util.NoOpClickListener
import app.ticket.util.isOverOwnedLimit
import app.ticket.util.underlineText
import app.ticket2.DetailsTicketFragment
import app.util2.hide
import app.util2.show
import basket.BasketRepositoryProvider
import com.bumptech.glide.Glide
import fr.torrolix.ticket.common.model.payment.BasketItem
import fr.torrolix.ticket.common.model.products.ShopItem
import java.util.Locale
import com.bumptech.glide.request.RequestOptions
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import shop.ShopItemListener

class ShopItemViewHolder2(
	itemView: View,
	@JvmField var listener: ShopItemListener?,
	@JvmField val detailsListener: DetailsTicketFragment.DetailsTicketListener?
) :
	RecyclerView.ViewHolder(itemView) {
	@JvmField
	var labelView: AppCompatTextView? = null

	@JvmField
	var priceView: AppCompatTextView? = null

	@JvmField
	var seeDetailsView: AppCompatTextView? = null

	@JvmField
	var quantityView: AppCompatTextView? = null

	@JvmField
	var imageView: ImageView? = null

	@JvmField
	var addToCartButton: ImageView? = null

	@JvmField
	var selectorView: ImageView? = null

	@JvmField
	var documentStatusContainer: View? = null

	@JvmField
	var documentStatusIcon: ImageView? = null

	@JvmField
	var documentStatusView: AppCompatTextView? = null

	@JvmField
	var shopItem: ShopItem? = null

	@JvmField
	val isAnonymous: Boolean

	init {
		// Fixed once per holder: true only when guest mode is enabled in remote config and the
		// current auth session is anonymous.
		isAnonymous =
			RemoteConfig.isGuestModeEnabled && PassAuthManager.instance.service.isAnonymous()

		labelView = itemView.findViewById(ResourceIds.label_shop_item)
		priceView = itemView.findViewById(ResourceIds.tv_price)
		seeDetailsView = itemView.findViewById(ResourceIds.tv_see_shop_item)
		quantityView = itemView.findViewById(ResourceIds.btn_number)
		imageView = itemView.findViewById(ResourceIds.im_shop_item)
		addToCartButton = itemView.findViewById(ResourceIds.btn_add_cart)
		selectorView = itemView.findViewById(ResourceIds.iv_selector)
		documentStatusContainer = itemView.findViewById(ResourceIds.container_document_status)
		documentStatusIcon = itemView.findViewById(ResourceIds.img_document_status)
		documentStatusView = itemView.findViewById(ResourceIds.tv_documents_status)
		// The details click reads the shopItem field at click time, so it reports whatever bind
		// stored last, or null if bind has not run yet.
		seeDetailsView?.setOnClickListener { v: View -> this.onSeeDetailsClick(v) }
	}

	private fun onSeeDetailsClick(view: View) {
		if (detailsListener != null) {
			detailsListener.onItemSelected(shopItem)
		}
	}

	private fun getQuantityView(): AppCompatTextView? {
		return quantityView
	}

	fun createAddToCartListener(shopItem: ShopItem, itemType: UpdateMode): View.OnClickListener {
		return View.OnClickListener { view: View? -> onAddToCartClick(itemType, shopItem, view) }
	}

	/**
	 * The quantity sent is whatever text the quantity view holds, which bind resets to "1" and the
	 * picker dialog overwrites.
	 */
	fun onAddToCartClick(itemType: UpdateMode, shopItem: ShopItem, view: View?) {
		val listener = listener
		if (listener != null) {
			val quantity = getQuantityView()?.getText().toString().toInt()
			listener.onItemQuantityChanged(quantity, itemType, shopItem)
		}
	}

	private fun showQuantityPicker(quantityAvailable: Int, view: View) {
		// Nothing happens when listener is null; otherwise the dialog is built inside the
		// listener's runAction block.
		listener?.runAction {
			val context = itemView.context
			if (context != null) {
				val quantity = getQuantityView()?.getText().toString().toInt()
				val margin = context.resources.getDimensionPixelOffset(DimenIds.dim_margin_default)
				// the picker never offers less than the quantity already chosen
				val maxOffered = if (quantity > quantityAvailable) quantity else quantityAvailable
				val picker = NumberPicker(context)
				picker.setMaxValue(maxOffered)
				picker.setMinValue(1)
				// Blocking descendant focus keeps the picker's inner text field from taking focus
				// and opening the soft keyboard.
				picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS)
				val layout = FrameLayout(context)
				val params = FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT
				)
				params.setMarginStart(margin)
				params.setMarginEnd(margin)
				picker.setValue(quantity)
				picker.setLayoutParams(params)
				layout.addView(picker)
				// Confirming writes the picked number back into the quantity view, where
				// onAddToCartClick reads it later; cancelling leaves the previous value.
				val dialog = AlertDialog.Builder(context)
					.setView(layout)
					.setPositiveButton(StringIds.common_button_ok) { dialog, which ->
						val value = picker.value
						if (getQuantityView() != null) {
							getQuantityView()?.setText(value.toString())
						}
					}
					.setNegativeButton(StringIds.common_button_cancel, NoOpClickListener)
					.create()
				dialog.show()
			}
		}
	}

	private fun applyPostLayout(onPostLayout: ((View) -> Unit)?) {
		onPostLayout?.let { it(itemView) }
	}

	/**
	 * A null item leaves the row untouched. Otherwise the first product entry is read, so
	 * getProducts must be non-null and non-empty.
	 */
	fun bind(productItem: ShopItem?, onPostLayout: ((View) -> Unit)?) {
		if (productItem != null) {
			val product = productItem.products!![0].product
			// The cap starts at 9. When isOverOwnedLimit holds, it becomes the computed
			// availability clamped to 9, e.g. 14 gives 9 and 0 disables the row. Otherwise the cap
			// is 1 and hasAvailable stays false.
			var maxAvailable = 9
			var hasAvailable = false
			if (product != null && product.isOverOwnedLimit()) {
				maxAvailable = getAvailableQuantity(productItem)
				hasAvailable = maxAvailable > 0
				if (maxAvailable > 9) {
					maxAvailable = 9
				}
			} else {
				maxAvailable = 1
			}
			val tripTextView = itemView.findViewById<TextView>(ResourceIds.tv_trip_stops)
			if (RemoteConfig.isTripFilterEnabled) {
				tripTextView.visibility = View.VISIBLE
				tripTextView.text = productItem.getTripLabel()
			} else {
				tripTextView.visibility = View.GONE
			}
			// A disabled row keeps its buttons visible but dims them to about half opacity (125 of
			// 255).
			if (hasAvailable) {
				addToCartButton?.setEnabled(true)
				quantityView?.setEnabled(true)
				addToCartButton?.setImageAlpha(255)
				selectorView?.setImageAlpha(255)
			} else {
				addToCartButton?.setEnabled(false)
				quantityView?.setEnabled(false)
				addToCartButton?.setImageAlpha(125)
				selectorView?.setImageAlpha(125)
			}
			val itemType = getItemType(productItem)
			updateDocumentStatus(productItem, itemType)
			// The handler is replaced on every bind, so a recycled row never adds the previous
			// item with its old UpdateMode.
			addToCartButton?.setOnClickListener(createAddToCartListener(productItem, itemType))
			shopItem = productItem
			// Rows whose product list is empty are dimmed to 40% opacity.
			itemView.setAlpha(if (productItem.products?.isNotEmpty() == true) 1.0f else 0.4f)
			labelView?.setText(if (productItem.shopItemName != null) productItem.shopItemName else "")
			var price = ""
			if (productItem.getPrice() != null) {
				price = NumberFormatter.formatCurrencyText(productItem.getPrice()!!)
			}
			priceView?.setText(price)
			run {
				if (productItem.shopItemImage != null) {
					imageView?.let {
						Glide.with(itemView.context)
							.load(productItem.shopItemImage)
							.apply(RequestOptions().circleCrop())
							.into(it)
					}
				} else {
					imageView?.let {
						Glide.with(itemView.context).clear(it)
						it.setImageDrawable(null)
					}
				}
			}
			this.shopItem = productItem
			// Each bind resets the chosen quantity to 1, so a quantity picked for the previous
			// item in a recycled row is not carried over.
			quantityView?.setText("1")
			quantityView?.setOnClickListener { v: View ->
				showQuantityPicker(maxAvailable, v)
			}
			// Posting defers the callback until after bind returns and the quantity view's pending
			// layout has run, so it receives the item view in its laid-out state.
			quantityView?.post(Runnable { applyPostLayout(onPostLayout) })
		}
	}

	/**
	 * Availability is the smallest of the per-purchase limit and each product's ownership limit,
	 * all reduced by how many units of this shop item are already in the basket.
	 */
	fun getAvailableQuantity(shopItem: ShopItem): Int {
		val count = BasketRepositoryProvider.getRepository(App.getAppContext())
		// Sums quantities over every basket entry whose shopItemId matches, so split entries for
		// the same item add up.
		val basketCount = count.getAll().stream()
			.filter { basketItem: BasketItem -> basketItem.shopItemId.toString() == shopItem.shopItemId }
			.mapToInt { obj: BasketItem -> obj.quantity }.sum()
		val maxBuyAtOnce =
			if (shopItem.maxBuyAtOnce == null) Int.MAX_VALUE - basketCount else shopItem.maxBuyAtOnce!! - basketCount
		var quantityAvailable = maxBuyAtOnce
		if (shopItem.products != null) {
			for (product in shopItem.products!!) {
				val max = if (product.product == null) null else product.product!!.maxOwned
				val owned =
					if (product.product == null) 0 else product.product!!.qtyOwned
						?: 0
				val quantity = if (product.shopQuantity == null) 0 else product.shopQuantity
					?: 0
				if (max != null && quantity > 0) {
					// Example: maxOwned 10, owned 4, shopQuantity 2 and basket count 2 gives (10 -
					// 4) / 2 - 2 = 1. Integer division truncates before floor is applied, and
					// results below zero are clamped to 0.
					var available = Math.floor(((max - owned) / quantity - basketCount).toDouble())
						.toInt()
					if (available < 0) {
						available = 0
					}
					// Products without a maxOwned value or without a positive shop quantity are
					// skipped, so they never lower the result.
					quantityAvailable = Math.min(quantityAvailable, available)
				}
			}
		}
		return quantityAvailable
	}

	/**
	 * Gets the category for item selection.
	 */
	fun getItemType(item: ShopItem): UpdateMode {
		// The checks run in order and the first match wins, so an item with both expired and
		// pending documents is reported as UPDATE, not PROGRESS. MANDATORY is what remains.
		if (item.hasNoDocuments()) {
			return UpdateMode.DIRECT
		}
		if (item.allDocumentsValid()) {
			return UpdateMode.VALID
		}
		if (item.hasExpiredOrInvalidDocuments()) {
			return UpdateMode.UPDATE
		}
		if (item.hasPendingDocuments()) {
			return UpdateMode.PROGRESS
		}
		return UpdateMode.MANDATORY
	}

	fun createInfoClickListener(shopItem: ShopItem): View.OnClickListener {
		return View.OnClickListener { view: View -> onInfoClicked(shopItem, view) }
	}

	fun createSelectClickListener(shopItem: ShopItem): View.OnClickListener {
		return View.OnClickListener { view: View -> onSelectClicked(shopItem, view) }
	}

	fun onInfoClicked(shopItem: ShopItem, view: View) {
		listener?.onItemAdded(shopItem)
	}

	fun onSelectClicked(shopItem: ShopItem, view: View) {
		listener?.onItemRemoved(shopItem)
	}

	/**
	 * Each mode sets the text, icon and click handler explicitly, because a recycled row still
	 * carries the badge state of its previous item.
	 */
	fun updateDocumentStatus(item: ShopItem, itemType: UpdateMode) {
		when (itemType) {
			UpdateMode.MANDATORY -> {
				documentStatusView?.setText(StringIds.home_shop_label_doc_mandatory)
				documentStatusView?.visibility = View.VISIBLE
				documentStatusView?.underlineText()
				documentStatusIcon?.setBackground(
					ResourcesCompat.getDrawable(
						itemView.resources,
						DrawableIds.ic_boutique_circle_black,
						null
					)
				)
				documentStatusIcon?.setVisibility(View.VISIBLE)
				documentStatusContainer?.let { show(it) }
				// Tapping the badge for MANDATORY or UPDATE goes through onSelectClicked, which
				// calls the listener's onItemRemoved.
				documentStatusContainer?.setOnClickListener(createSelectClickListener(item))
			}

			UpdateMode.DIRECT -> {
				documentStatusView?.setText(StringIds.home_shop_label_direct_purchase)
				documentStatusView?.setVisibility(View.GONE)
				documentStatusView?.setTextColor(
					ContextCompat.getColor(
						itemView.context,
						ColorResources.tickets_c4
					)
				)
				documentStatusView?.underlineText()
				documentStatusIcon?.setVisibility(View.GONE)
				documentStatusContainer?.let { hide(it) }
				// DIRECT hides the whole badge and clears its click handler.
				documentStatusContainer?.setOnClickListener(null)
			}

			UpdateMode.UPDATE -> {
				documentStatusView?.setText(StringIds.home_shop_label_doc_update)
				documentStatusView?.visibility = View.VISIBLE
				documentStatusView?.underlineText()
				documentStatusIcon?.setBackground(
					ResourcesCompat.getDrawable(
						itemView.resources,
						DrawableIds.ic_boutique_circle_refused,
						null
					)
				)
				documentStatusIcon?.setVisibility(View.VISIBLE)
				documentStatusContainer?.let { show(it) }
				documentStatusContainer?.setOnClickListener(createSelectClickListener(item))
			}

			UpdateMode.PROGRESS -> {
				documentStatusView?.setText(StringIds.home_shop_label_doc_pending)
				documentStatusView?.visibility = View.VISIBLE
				documentStatusView?.underlineText()
				documentStatusIcon?.setBackground(
					ResourcesCompat.getDrawable(
						itemView.resources,
						DrawableIds.ic_boutique_circle_attente,
						null
					)
				)
				documentStatusIcon?.setVisibility(View.VISIBLE)
				documentStatusContainer?.let { show(it) }
				// For PROGRESS the tap goes through onInfoClicked, which calls onItemAdded
				// instead.
				documentStatusContainer?.setOnClickListener(createInfoClickListener(item))
			}

			UpdateMode.VALID -> {
				documentStatusView?.setText(
					documentStatusView?.context?.getString(StringIds.document_label_validated)
						?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
				)
				documentStatusView?.visibility = View.VISIBLE
				documentStatusIcon?.setBackground(
					ResourcesCompat.getDrawable(
						itemView.resources,
						DrawableIds.ic_boutique_circle_valid,
						null
					)
				)
				documentStatusIcon?.setVisibility(View.VISIBLE)
				documentStatusContainer?.let { show(it) }
				// VALID shows the badge but clears the click handler, so a handler set for this
				// row by an earlier mode does not stay active.
				documentStatusContainer?.setOnClickListener(null)
			}

			else -> {}
		}
	}
}

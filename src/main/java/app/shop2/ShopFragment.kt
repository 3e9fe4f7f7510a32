/*
 * Shows the shop's product types in a vertical list, checks each quantity change against login
 * state, guest-mode rules and subscription consistency before writing it to the basket repository,
 * and keeps the basket button badge in sync. Data comes from the view model as ShopUiState through
 * onUiModel into populateProductTypes, which refills the shared shopItems and productTypes lists
 * and creates the adapter only once. Quantity changes come back through onItemQuantityChanged. A
 * purchase tutorial runs as a chain of tooltips. Its progress is held in tutorialStep and, outside
 * the explicit tutorial mode, also in the persisted "tutorial.purchase-step" state.
 */
package app.shop2

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import analytics.Analytics as AnalyticsEvent
import app.api.AccountApi
import app.api.TorrolixPassAuthManager
import app.checkout.flow.AppUtils
import app.checkout.flow.CurrentOrder
import app.checkout.flow.DrawableUtils
import app.checkout.flow.RemoteConfig
import app.checkout.flow.UpdateMode
import app.documents3.toRequestFromShopItem
import app.documents3.DocumentRequestsFragment
import app.documents3.DocumentRequestsFragment2
import com.skydoves.balloon.overlay.BalloonOverlayOval
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect as RadiusPair
import app.lifecycle.CartFragment
import logging.Logger
import login.LoginFragment
import menu.MenuSection
import app.ticket.util.createStartBottomSheet
import app.ticket.util.createTutorialBalloon
import app.ticket.util.getTutorialState
import app.ticket.util.hide
import app.ticket.util.setTutorialState
import app.ticket.util.show
import app.ticket2.DetailsTicketFragment
import app.ui.base2.BaseMapFragment
import basket.BasketRepositoryProvider
import fr.catp.torrolix.vitalis.R
import fr.torrolix.grandlac.adapters.ProductTypeAdapter
import app.ui.binding.ProductBinding as FragmentProductBinding
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.shop.ShopTranslator
import fr.torrolix.ticket.common.model.payment.BasketItem
import fr.torrolix.ticket.common.model.products.ProductType
import fr.torrolix.ticket.common.model.products.ShopItem
import shop.Screen
import shop.ShopItemListener
import java.sql.SQLException

/**
 * The type arguments tie this screen to FragmentProductBinding, ShopAction requests and
 * ShopUiState updates, and the implemented interfaces make it the listener for item and details
 * events.
 */
class ShopFragment : BaseMapFragment<FragmentProductBinding, ShopAction, ShopUiState, ShopTranslator>(),
    ShopItemListener,
    DetailsTicketFragment.DetailsTicketListener {

    /**
     * Read from the auth service in onViewCreated. Together with guest mode it decides whether
     * quantity changes are restricted, and which tutorial entry path applies.
     */
    private var isAnonymous = false
    /**
     * True when created through newInstance(true). While true, tutorial steps stay in memory and
     * are not written to the persisted state. It is cleared once the cart is opened.
     */
    private var tutorialPending: Boolean = false
    /**
     * In-memory tutorial position: 1 before the quantity tooltip, 2 for the profile tooltip, 3 for
     * the basket tooltip, 4 after the basket tooltip, and 5 once the cart has been opened.
     */
    private var tutorialStep: Int = 1

    /**
     * Flattened items of all product types. Only its emptiness is read, in showMapTitle, to choose
     * between the list and the empty layout.
     */
    private val shopItems = mutableListOf<ShopItem>()
    /**
     * Backing list given to ProductTypeAdapter and stored as the RecyclerView tag. It is cleared
     * and refilled in place, so the adapter keeps seeing the same list instance.
     */
    private val productTypes = mutableListOf<ProductType>()
    /**
     * True when this fragment's current RecyclerView already has an adapter, so later loads only
     * notify it. It also gates the basket badge.
     */
    private var adapterReady: Boolean = false

    companion object {
        @JvmStatic
        fun newInstance(isTutorial: Boolean = false) = ShopFragment().apply {
            tutorialPending = isTutorial
        }
    }

    override val titleRes: Int = R.string.home_shop_title_shop

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentProductBinding =
        FragmentProductBinding::inflate

    override val screenTracker = MenuSection.MENU_SHOP


    /**
     * Scoped to the activity, so fragments of the same activity share one translator and it
     * outlives this fragment's view.
     */
    override fun createTranslator(): ShopTranslator {
        return ViewModelProvider(requireActivity(), BaseTranslator.FACTORY).get(ShopTranslator::class.java)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fabButtonBasket.setOnClickListener { onBasketClick(it) }
        // Reset because the new view's RecyclerView has no adapter yet. Otherwise
        // populateProductTypes would take the notify branch and cast a missing adapter.
        adapterReady = false
        binding.rvProductType.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        isAnonymous = TorrolixPassAuthManager.instance.service.isAnonymous()
        refreshMapMode()
        binding.refreshLayout.setOnRefreshListener { onRefreshRequested() }

        // Starts the first load. The result arrives through onUiModel.
        sendUiAction(ShopAction.Refresh())
        Analytics.screen("Store", mapOf("NetworkId" to RemoteConfig.networkIdString))
    }

    override fun hasToolbar(): Boolean = RemoteConfig.isTripFilterEnabled

    override val hasBackButton: Boolean = false

    override val isNetworkRequired: Boolean = true

    override val isFullScreen: Boolean = true

    /**
     * Used by the guest-mode screen callbacks. It empties the whole basket, not only the item
     * being changed.
     */
    private fun refreshCart() {
        clearBasketAndRefresh()
    }

    private fun clearBasketAndRefresh() {
        BasketRepositoryProvider.getRepository(requireContext()).clear()
        updateBasketBadge()
    }

    /**
     * Tracks the change first, even when the item is null or is rejected later. It then filters by
     * login state. Logged-in anonymous guests are blocked for renewable, non-guest-orderable or
     * over-limit items, and for any mode other than DIRECT or VALID. Regular users get an info
     * popup for other modes. Logged-out users either go through the guest screen or get the login
     * prompt. Only DIRECT and VALID reach the basket write.
     */
    override fun onItemQuantityChanged(quantity: Int, itemType: UpdateMode, shopItem: ShopItem) {
        val builder = AnalyticsEvent.Params()
        builder
            .put(AnalyticsEvent.ParamKey.QUANTITY, quantity)
            .put(AnalyticsEvent.ParamKey.PRICE, shopItem?.getPrice()?.toDouble() ?: 0.0)
            .put(AnalyticsEvent.ParamKey.CURRENCY, RemoteConfig.defaultCurrency)
            .put("NetworkId", RemoteConfig.networkIdString)

        Analytics.track(AnalyticsEvent.ADD_ITEM_TO_CART, builder)

        if (shopItem != null) {
            val accountApi = AccountApi.instance
            if (accountApi.isLogged()) {
                // Anonymous guest session. The when checks run in order and the first match picks
                // the popup message. If none matches, execution falls through to the basket write
                // below.
                if (RemoteConfig.isGuestModeEnabled && isAnonymous) {
                    if (itemType == UpdateMode.DIRECT || itemType == UpdateMode.VALID) {
                        when {
                            shopItem.isRenewable -> {
                                showRestrictedPopup(shopItem, R.string.ticketoffice_alert_loginrequired_tacit_message)
                                return
                            }
                            !shopItem.isGuestOrderable -> {
                                showRestrictedPopup(shopItem, R.string.txt_isguestorderable)
                                return
                            }
                            exceedsGuestLimit(quantity, shopItem) -> {
                                showRestrictedPopup(shopItem, R.string.txt_guestorderamountlimit)
                                return
                            }
                        }
                    } else {
                        showRestrictedPopup(
                            shopItem,
                            R.string.ticketoffice_alert_loginrequired_docs_message
                        )
                        return
                    }
                } else {
                    // Modes other than DIRECT and VALID are not added to the basket here. The
                    // popup lists the required documents, and its confirm button leads to
                    // onItemAction.
                    if (itemType != UpdateMode.DIRECT && itemType != UpdateMode.VALID) {
                        showInfoPopup(itemType, shopItem)
                        return
                    }
                }
            } else {
                if (RemoteConfig.isGuestModeEnabled) {
                    // There is no return here, so execution continues to the basket write below.
                    // The screen's refresh empties the basket when canAddItem rejects the item,
                    // and onClose always empties it.
                    this.showScreen(object : Screen {
                        override fun refresh() {
                            if (!canAddItem(quantity, itemType, shopItem)) {
                                refreshCart()
                            }
                        }

                        override fun isLoading() = true

                        override fun onClose() {
                            refreshCart()
                        }
                    })
                } else {
                    showLoginRequired()
                    return
                }
            }

            if (itemType == UpdateMode.DIRECT || itemType == UpdateMode.VALID) {
                val basketItem = BasketItem(shopItem.getUniqueId(), quantity, shopItem)
                val repo = BasketRepositoryProvider.getRepository(
                    requireContext()
                )
                val items = repo.getAll()

                // With subscriptions enabled and a non-empty basket, the first basket line is the
                // reference. Tacit and non-tacit items cannot be mixed, and a tacit item must
                // share that line's key. Example: the basket holds a non-tacit item and a tacit
                // one is added, so the flags differ and tacit_2_txt is shown.
                if (CurrentOrder.getNetworkConfig()?.hasSubscriptions == true && accountApi.isLogged() && !items.isEmpty()) {
                    if (basketItem.isTacit != items[0].isTacit) {
                        showError(getString(if (basketItem.isTacit) R.string.tacit_2_txt else R.string.tacit_1_txt))
                        return
                    }
                    if (basketItem.key != items[0].key && basketItem.isTacit) {
                        showError(getString(R.string.tacit_1_txt))
                        return
                    }
                }

                try {
                    // Merges with an existing line of the same uniqueId by adding quantities. For
                    // example, 2 already in the basket plus quantity 1 saves 3.
                    val existing = BasketRepositoryProvider.getRepository(requireContext()).getItem(shopItem.getUniqueId())

                    if (existing != null) {
                        existing.quantity = (
                            existing.quantity + quantity
                        )
                        BasketRepositoryProvider.getRepository(requireContext()).update(existing)
                    } else {
                        BasketRepositoryProvider.getRepository(requireContext()).add(basketItem)
                    }
                } catch (e: SQLException) {
                    Logger.logException(e)
                }

                // Full rebind so every row reflects the new basket quantities.
                binding.rvProductType.adapter?.notifyDataSetChanged()
                updateBasketBadge()
            }
        }
    }

    private fun showLoginRequired() {
        showConfirmDialogRes(
            R.string.app_name,
            R.string.home_shop_popup_block_login,
            R.string.common_button_connect,
            R.string.common_button_cancel,
            { openLoginScreen() },
            { emptyAction() },
            null
        )
    }

    /**
     * Returns false when the network config or its limit is absent. The total is the new price
     * times the new quantity, plus price times quantity for every basket line with a priced item.
     * Example: limit 20, basket 2×5.0, adding 3×4.0 gives 22.0 > 20, so true. A total equal to the
     * limit passes. newItem.price must be non-null.
     */
    private fun exceedsGuestLimit(newQuantity: Int, newItem: ShopItem): Boolean {
        val maxAmount: Float = CurrentOrder.getNetworkConfig()?.guestOrderAmountLimit?.toFloat() ?: return false

        val items = BasketRepositoryProvider.getRepository(
            requireContext()
        ).getAll()

        var total = newItem.getPrice()!!.toFloat() * newQuantity

        for (bi in items) {
            val qty = bi.quantity
            val si = bi.shopItem

            if (si != null && si.getPrice() != null) {
                total += si.getPrice()!!.toFloat() * qty
            }
        }
        return total > maxAmount
    }

    /**
     * With an empty basket, this shows an error and logs a warning instead of opening the cart.
     */
    private fun onAddToBasket() {
        val basketCount = AppUtils.countBasketItems(context)
        if (basketCount > 0) {
            // Any tutorial position up to 4 jumps to 5, so the shop tooltips stop. tutorialPending
            // is passed on to the cart and then cleared here.
            if (tutorialPending && tutorialStep <= 4) {
                tutorialStep = 5
            }
            val items = binding.rvProductType.tag
            // The tag holds the productTypes list, which populateProductTypes sets when it creates
            // the adapter.
            addFragment(CartFragment.newInstance(items as List<ProductType>, tutorialPending), true)
            tutorialPending = false
        } else {
            showError(getString(R.string.cart_empty_cart))
            Logger.logWarning("Lorsque le panier est vide, il ne faut pas que cet événement puisse se déclencher !")
        }
    }

    /**
     * Repeats the guest checks of onItemQuantityChanged in the same order, and additionally
     * requires DIRECT or VALID mode.
     */
    private fun canAddItem(quantity: Int, type: UpdateMode, shopItem: ShopItem): Boolean {
        return when {
            shopItem.isRenewable -> false
            !shopItem.isGuestOrderable -> false
            exceedsGuestLimit(quantity, shopItem) -> false
            type == UpdateMode.DIRECT || type == UpdateMode.VALID -> true
            else -> false
        }
    }

    /**
     * MANDATORY and UPDATE open the document request screen for this item. Every other mode goes
     * through onItemAdded.
     */
    private fun onItemAction(type: UpdateMode, shopItem: ShopItem) {
        if (type == UpdateMode.MANDATORY || type == UpdateMode.UPDATE) {
            onItemRemoved(shopItem)
        } else {
            onItemAdded(shopItem)
        }
    }

    /**
     * Only guest mode needs a login check, so without it the callback always runs. In guest mode a
     * logged-out user gets the login prompt and the callback is not run.
     */
    override fun runAction(callback: () -> Unit) {
        if (RemoteConfig.isGuestModeEnabled) {
            val accountApi = AccountApi.instance
            if (!accountApi.isLogged()) {
                showLoginRequired()
                return
            }
            callback()
        } else {
            callback()
        }
    }

    /**
     * The item is mapped to a document request and shown on the CURRENT tab. Logged-out users get
     * the login dialog instead.
     */
    override fun onItemRemoved(shopItem: ShopItem) {
        val accountApi = AccountApi.instance
        if (accountApi.isLogged()) {
            val request = shopItem.toRequestFromShopItem()
            val fragment = DocumentRequestsFragment.newInstance(DocumentRequestsFragment.RequestTab.CURRENT, true, request)
            replaceFragment(fragment)
        } else {
            showLoginRequired()
        }
    }

    override fun onItemAdded(shopItem: ShopItem) {
        replaceFragment(DocumentRequestsFragment2.newInstance())
    }

    /**
     * Null selections are ignored. The details screen is shown in the base content frame, tagged
     * with its class name.
     */
    override fun onItemSelected(item: ShopItem?) {
        item?.let {
            AppUtils.showFragment(
                DetailsTicketFragment.newInstance(it),
                null,
                DetailsTicketFragment::class.java.canonicalName,
                false,
                requireActivity(),
                R.id.base_content_frame
            )
        }
    }

    /**
     * The backing lists are refilled before the adapter is notified or created. On later loads
     * with adapterReady set, only notifyDataSetChanged runs, and the tutorial lambda is not
     * rebuilt.
     */
    fun populateProductTypes(productTypes: List<ProductType>) {
        val context = requireContext()
        // Called with its default, so this always shows the list and hides the no-internet layout.
        updateEmptyState()
        shopItems.clear()
        shopItems.addAll(
            productTypes.flatMap { it.shopItems ?: emptyList() }
        )
        this.productTypes.clear()
        this.productTypes.addAll(productTypes)

        if (adapterReady) {
            (binding.rvProductType.adapter as ProductTypeAdapter).notifyDataSetChanged()
            return
        }

        adapterReady = true
        binding.rvProductType.tag = this.productTypes

        // The trailing lambda given to the adapter decides whether to announce the tutorial, start
        // it directly, or do nothing.
        val newAdapter = ProductTypeAdapter(
            this.productTypes, this, this
        ) { v ->
            val container = binding.rvProductType
                .findViewById<ConstraintLayout>(R.id.buttons_container)

            // Builds the quantity tooltip. Its callback sets step 2 when profiling is enabled and
            // step 3 otherwise, and persists the step only outside explicit tutorial mode. It then
            // continues with showTutorial: always with profiling, otherwise only when the basket
            // is non-empty.
            val startTutorial = Runnable {
                val balloon = createTutorialBalloon(
                    requireContext(),
                    getString(R.string.tutorial_shop_quantity),
                    RadiusPair(12f, 12f)
                )
                balloon.setOnBalloonDismissListener {
                    tutorialStep = if (RemoteConfig.isProfilingEnabled) 2 else 3
                    if (!tutorialPending) {
                        setTutorialState(requireContext(), "tutorial.purchase-step", tutorialStep)
                    }

                    if (RemoteConfig.isProfilingEnabled) {
                        showTutorial()
                    } else if (AppUtils.countBasketItems(context) > 0) {
                        showTutorial()
                    }
                }
                balloon.showAlignBottom(container, 0, 10)
            }

            // The welcome sheet is offered in two cases, and only when logged in. The first is a
            // non-anonymous user outside explicit mode who never started the tutorial (persisted
            // step 0 or below). The second is an anonymous user in explicit mode. Otherwise, a
            // non-anonymous explicit tutorial still at step 1 starts directly.
            val wasFreshLogin = !isAnonymous && !tutorialPending &&
                    getTutorialState(context, "tutorial.purchase-step") <= 0
            val wasRestartedLogin = isAnonymous && tutorialPending
            val shouldAnnounce = wasFreshLogin || wasRestartedLogin

            val isUserLoggedIn = AccountApi.instance.isLogged()

            if (shouldAnnounce && isUserLoggedIn) {
                // The sheet's own callback and the start button both persist step 1 and run the
                // quantity tooltip. Closing persists 5, which is above 0, so the sheet is not
                // offered again.
                val popup = createStartBottomSheet(context) {
                    setTutorialState(context, "tutorial.purchase-step", 1)
                    startTutorial.run()
                }

                val title = getString(R.string.tutorial_welcome_title)
                // The title resource is a format string that receives the app name.
                val message = String.format(title, getString(R.string.app_name))
                popup.findViewById<TextView>(R.id.tv_welcome)?.text = message
                popup.findViewById<TextView>(R.id.tv_close)?.setOnClickListener {
                    popup.dismiss()
                    setTutorialState(context, "tutorial.purchase-step", 5)
                }

                popup.findViewById<Button>(R.id.btn_start)?.setOnClickListener {
                    popup.dismiss()
                    setTutorialState(context, "tutorial.purchase-step", 1)
                    startTutorial.run()
                }
            } else if (!isAnonymous && tutorialPending && tutorialStep == 1) {
                startTutorial.run()
            }
        }

        binding.rvProductType.adapter = newAdapter
    }

    /**
     * Loaded fills the list, updates the badge and ends pull-to-refresh. The error states reset
     * adapterReady, so the next successful load builds a fresh adapter.
     */
    override fun onUiModel(ui: ShopUiState) {
        when (ui) {
            is ShopUiState.Loading -> {
                if (ui.isLoading)
                    startLoading()
                else
                    showEmptyState()
            }

            is ShopUiState.Loaded -> {
                populateProductTypes(ui.productTypes)
                updateBasketBadge()
                // Only the Loaded branch clears the refresh indicator.
                binding.refreshLayout.isRefreshing = false
            }

            is ShopUiState.NetworkError -> {
                showEmptyState()
                adapterReady = false
                showNetworkError()
                updateBasketBadge()
            }

            is ShopUiState.TokenInvalid -> {
                showEmptyState()
                adapterReady = false
                showError(resources.getString(R.string.common_error_token_invalide))
                showProgress()
                updateBasketBadge()
            }
        }
    }

    private fun onRefreshRequested() {
        sendUiAction(ShopAction.Refresh())
    }

    // Step 2 points at the profile button, step 3 at the basket button.
    fun showTutorial() {
        // Does nothing while detached. Either the persisted state or the in-memory step selects
        // the tooltip, so explicit tutorial mode, which never persists, still advances through
        // tutorialStep.
        context?.let { ctx ->
            val state = getTutorialState(ctx, "tutorial.purchase-step")

            if (state == 2 || tutorialStep == 2) {
                val toolbar = requireActivity().findViewById<ImageView>(R.id.header_picto_filter)

                val balloon = createTutorialBalloon(
                    requireContext(),
                    getString(R.string.tutorial_shop_profile),
                    BalloonOverlayOval
                )
                // After the profile tooltip the step becomes 3. The basket tooltip follows right
                // away only when the basket is non-empty. Otherwise updateBasketBadge reaches
                // showTutorial once items exist.
                balloon.setOnBalloonDismissListener {
                    if (!tutorialPending) {
                        setTutorialState(requireContext(), "tutorial.purchase-step", 3)
                    }
                    tutorialStep = 3

                    if (AppUtils.countBasketItems(context) > 0) {
                        showTutorial()
                    }
                }
                balloon.showAlignBottom(toolbar, 0, 10)
            } else if (state == 3 || tutorialStep == 3) {
                val balloon = createTutorialBalloon(
                    requireContext(),
                    getString(R.string.tutorial_shop_cart),
                    BalloonOverlayOval
                )
                // Step 4 ends the shop part of the tutorial. onAddToBasket later moves it to 5.
                balloon.setOnBalloonDismissListener {
                    if (!tutorialPending) {
                        setTutorialState(requireContext(), "tutorial.purchase-step", 4)
                    }
                    tutorialStep = 4
                }
                balloon.showAlignTop(binding.fabButtonBasket, 0, -16)
            }
        }
    }

    /**
     * true shows the list, false shows the no-internet layout in its place.
     */
    private fun updateEmptyState(hasProduct: Boolean = true) {
        if (hasProduct) {
            binding.rvProductType.show()
            binding.layoutNoInternet.hide()
        } else {
            binding.rvProductType.hide()
            binding.layoutNoInternet.show()
        }
    }

    private fun showNetworkError() {
        // Offers only an OK button, whose action does nothing.
        showConfirmDialogRes(
            R.string.app_name,
            R.string.common_alert_network_error,
            R.string.common_button_ok, null,
            { emptyRetryAction() },
            null,
            android.R.drawable.ic_dialog_alert
        )
    }

    /**
     * The badge is drawn only with a positive count, while adapterReady is set and isAttached is
     * false. In every other case the button is hidden. The tutorial check is posted so it runs
     * after the button's new visibility has been applied.
     */
    private fun updateBasketBadge() {
        val nb = AppUtils.countBasketItems(context)
        if (nb > 0 && !isAttached() && adapterReady) {
            binding.fabButtonBasket.setImageDrawable(DrawableUtils.createDrawable(context, R.drawable.picto_basket, nb))
            binding.fabButtonBasket.scaleType = ImageView.ScaleType.CENTER
            binding.fabButtonBasket.visibility = View.VISIBLE
            binding.fabButtonBasket.post {
                showTutorialIfVisible()
            }
        } else {
            binding.fabButtonBasket.visibility = View.GONE
        }
    }

    /**
     * Keeps tooltips from appearing while the fragment is hidden.
     */
    private fun showTutorialIfVisible() {
        if(isVisible) {
            showTutorial()
        }
    }

    /**
     * Titled with the item name and lists its required documents. Close only dismisses, and the
     * understood button goes to onPopupConfirm.
     */
    private fun showInfoPopup(
        type: UpdateMode, shopItem: ShopItem
    ) {
        val dialogView = layoutInflater.inflate(R.layout.fragment_popup_info, null)

        val alertDialog = AlertDialog.Builder(requireContext()).setView(dialogView).setCancelable(true).create()

        dialogView.findViewById<TextView>(R.id.tv_title).text = shopItem.shopItemName
        val tv_attachment = dialogView.findViewById<TextView>(R.id.tv_attachment)
        val tv_understood = dialogView.findViewById<TextView>(R.id.tv_understood)
        val tv_close = dialogView.findViewById<TextView>(R.id.tv_close)

        tv_attachment.text = buildDocumentsText(shopItem)
        tv_close.setOnClickListener { dismissPopup(alertDialog, it) }
        tv_understood.setOnClickListener { onPopupConfirm(type, shopItem, alertDialog, it) }
        alertDialog.show()
    }

    /**
     * status is a string resource id holding the reason text. The understood button dismisses the
     * dialog and opens the login screen.
     */
    private fun showRestrictedPopup(
        shopItem: ShopItem,
        status: Int
    ) {
        val dialogView = layoutInflater.inflate(R.layout.fragment_popup_restrict, null)

        val alertDialog = AlertDialog.Builder(requireContext()).setView(dialogView).setCancelable(true).create()

        dialogView.findViewById<TextView>(R.id.tv_title).text = shopItem.shopItemName
        val tv_desc = dialogView.findViewById<TextView>(R.id.tv_desc)

        val tv_understood = dialogView.findViewById<TextView>(R.id.tv_understood)
        val tv_close = dialogView.findViewById<TextView>(R.id.tv_close)

        tv_desc.text = getString(status)

        tv_close.setOnClickListener { dismissDialog(alertDialog, it) }
        tv_understood.setOnClickListener { dismissAndOpenLogin(alertDialog, it) }

        alertDialog.show()
    }

    private fun onPopupConfirm(
        type: UpdateMode,
        shopItem: ShopItem,
        dialog: AlertDialog,
        view: View
    ) {
        dialog.dismiss()
        onItemAction(type, shopItem)
    }

    private fun dismissPopup(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    private fun dismissDialog(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    private fun dismissAndOpenLogin(
        dialog: AlertDialog,
        view: View
    ) {
        dialog.dismiss()
        openLoginScreen()
    }

    private fun emptyAction() {}

    private fun emptyRetryAction() {}

    private fun openLoginScreen() {
        addFragment(LoginFragment.create(), true)
    }

    /**
     * Joins document type names as dash-prefixed lines. For example, documents A and B give "-
     * A\n- B", and an empty list gives an empty string. documents must be non-null.
     */
    private fun buildDocumentsText(shopItem: ShopItem): String {
        return shopItem.documents!!.fold("") { acc, doc ->
            if (acc.isEmpty()) "- ${doc.documentTypeName}" else "$acc\n- ${doc.documentTypeName}"
        }
    }

    /**
     * In guest mode a logged-out user is asked to log in before the cart can open. Otherwise
     * onAddToBasket opens the cart.
     */
    fun onBasketClick(view: View) {
        if (RemoteConfig.isGuestModeEnabled && !AccountApi.instance.isLogged()) {
            showLoginRequired()
        } else {
            onAddToBasket()
        }
    }

    /**
     * Sets the tab icon and its accessibility text to the ticket variant. It then restores the
     * list or empty layout from whether any items are loaded, and refreshes the badge.
     */
    override fun showMapTitle() {
        super.showMapTitle()
        getMapSwitcher()?.setImageResource(R.drawable.button_ticket)
        getMapSwitcher()?.contentDescription = getString(R.string.voiceover_tickets)
        updateEmptyState(shopItems.isNotEmpty())
        updateBasketBadge()
    }

    /**
     * Sets the map variant of the icon and text and refreshes the badge. It leaves the empty-state
     * layout unchanged.
     */
    override fun showDefaultTitle() {
        super.showDefaultTitle()
        getMapSwitcher()?.setImageResource(R.drawable.button_map)
        getMapSwitcher()?.contentDescription = getString(R.string.voiceover_map)
        updateBasketBadge()
    }
}

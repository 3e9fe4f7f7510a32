/*
 * Shows the basket stored by BasketRepositoryProvider as a list, with a switcher that flips
 * between the list page and an empty-cart page. Before checkout, the terms checkbox must be
 * ticked. After that, the checkout click branches on account state into the checkout steps, the
 * profile form, the photo step or a Resume action sent to the translator. Answers come back
 * through onUiState, which opens the checkout or shows a snackbar for an unverified account. The
 * cartItems list is the single in-memory copy, shared with the adapter and reloaded from the
 * repository after every edit.
 */
package app.lifecycle

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import analytics.Analytics
import app.api.AccountApi
import app.api.TorrolixPassAuthManager as PassAuthManager
import app.cart.CartAdapter
import app.checkout.flow.AppUtils
import app.checkout.flow.CheckoutFlow
import app.checkout.flow.CurrentOrder
import app.checkout.flow.RemoteConfig
import app.checkout.flow.ViewHelper
import app.cgv2.CgvFragment
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect as RadiusPair
import logging.Logger
import menu.MenuSection
import app.profile.IncompleteProfileFragment
import app.res.ColorResources
import app.res.ResourceIds
import app.res.StringIds
import app.ticket.util.createTutorialBalloon
import app.ticket.util.fadeIn
import app.ticket.util.getTutorialState
import app.ticket.util.isProfileIncomplete
import app.ticket.util.setTutorialState
import app.ticket2.DetailsTicketFragment
import app.ui.base2.DelegatingFragment
import app.ui.photo.PhotoFragment
import basket.BasketRepositoryProvider
import app.ui.binding.CartBinding as FragmentCartBinding
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.cart.CartTranslator
import fr.torrolix.ticket.common.model.payment.BasketItem
import fr.torrolix.ticket.common.model.products.ProductType
import fr.torrolix.ticket.common.model.products.ShopItem
import itinerary.ui.ItineraryFragment
import shop.CartItemListener

/**
 * Acts as the adapter's CartItemListener, so row removals, quantity edits and selections call back
 * into this fragment.
 */
class CartFragment : DelegatingFragment<FragmentCartBinding, Lifecycle, CartUiState, CartTranslator>(), CartItemListener,
    DetailsTicketFragment.DetailsTicketListener {

    /**
     * The same list instance is handed to CartAdapter, so it is refilled in place with clear and
     * addAll and never reassigned.
     */
    private val cartItems = mutableListOf<BasketItem>()
    private lateinit var cartAdapter: CartAdapter
    private var productTypes: List<ProductType> = arrayListOf()
    private var isTutorial = false
    private var pendingSwitcherRefresh = false
    private var snackbar: Snackbar? = null
    /**
     * When true, the unverified snackbar offers a Resend action. onResendClick clears it and
     * resetResendDelay sets it again after 30 seconds.
     */
    private var resendEnabled = true

    companion object {
        /**
         * Fields are set directly on the new instance rather than through arguments.
         */
        fun newInstance(productTypes: List<ProductType>, isTutorial: Boolean) = CartFragment().apply {
            this.productTypes = productTypes
            this.isTutorial = isTutorial
        }
    }


    private fun setupAcceptanceText() {

        // Trimming control characters and spaces at both ends keeps the span offset at exactly
        // length plus one separator.
        val acceptanceString = getString(StringIds.registration_button_acceptance_base).trim { it <= ' ' }

        val cgvString = getString(StringIds.registration_button_acceptance_cgv).trim { it <= ' ' }

        val fullString = String.format("%s %s", acceptanceString, cgvString)

        val spannableString = SpannableString(fullString)

        spannableString.setSpan(
            TermsLinkSpan(),
            acceptanceString.length + 1,
            fullString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), ColorResources.black)),
            acceptanceString.length + 1,
            fullString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.layoutCart.acceptanceText.text = spannableString
        // Without LinkMovementMethod the TextView would not deliver touches to the ClickableSpan.
        binding.layoutCart.acceptanceText.movementMethod = LinkMovementMethod.getInstance()
    }


    /**
     * Declared inner so the click can reach the fragment's onTermsLinkClicked.
     */
    inner class TermsLinkSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            onTermsLinkClicked(widget)
        }
    }


    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCartBinding
        get() = FragmentCartBinding::inflate

    override val titleRes: Int
        get() = StringIds.cart_title_cart_base

    override val screenTracker: MenuSection?
        get() = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAcceptanceText()
        binding.layoutCart.checkoutButton.setOnClickListener { onCheckoutClick(it) }
        binding.layoutCart.termsCheckbox.setOnCheckedChangeListener { button, isChecked -> onTermsCheckedChanged(button, isChecked) }

        ViewHelper.setupView(view, activity)
        // setupCart needs the binding that the base class inflates before this point.
        setupCart()
        binding.emptyCart.btnShop.setOnClickListener { onAccountButtonClick(it) }
        Analytics.track("Cart", mapOf("NetworkId" to RemoteConfig.networkIdString))
    }

    /**
     * Reloads every stored basket item; the repository is the source of truth after any change.
     */
    private fun refreshCartItems() {
        cartItems.clear()
        cartItems.addAll(BasketRepositoryProvider.getRepository(requireContext()).getAll())
    }
    private fun setupCart() {

        refreshCartItems()

        // The adapter is created only for a non-empty cart, so cartAdapter stays uninitialised
        // when the cart starts empty.
        if (cartItems.isNotEmpty()) {
            binding.layoutCart.cartList.apply {
                val layoutManager = LinearLayoutManager(
                    this@CartFragment.context,
                    RecyclerView.VERTICAL,
                    false,
                )
                setHasFixedSize(false)
                setLayoutManager(layoutManager)
                setNestedScrollingEnabled(
                    false,
                )
            }

            cartAdapter = CartAdapter(cartItems, productTypes, this, this)
            binding.layoutCart.cartList.adapter = cartAdapter
            // Posting defers the tutorial until the list has been laid out, so the balloon anchor
            // has a position.
            binding.layoutCart.cartList.post { onCartLaidOut() }
        }
        // animate is false here because the adapter was just built from the same list.
        updateCartView(animate = false)
    }

    private fun onCartLaidOut() {
        showTutorial()
    }

    override fun onResume() {
        super.onResume()
        if (pendingSwitcherRefresh) showContent()
    }

    private fun onTermsLinkClicked(view: View) {
        hideKeyboard(view)
        replaceFragment(CgvFragment.newInstance())
    }

    /**
     * The hint stays laid out while hidden (INVISIBLE), so ticking the box does not shift the
     * layout.
     */
    private fun onTermsCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        if (binding.layoutCart.termsCheckbox.isChecked) {
            binding.layoutCart.termsHint.visibility = View.INVISIBLE
        } else {
            binding.layoutCart.termsHint.visibility = View.VISIBLE
        }
    }


    /**
     * Returns true for an empty cart and stops at the first item whose paid flag is set.
     */
    private fun allItemsFree():Boolean
    {
        if(cartItems.isNotEmpty())
        {
            cartItems.forEach {
                if(it.paid)
                    return false
            }
        }
        return true
    }

    /**
     * Nothing proceeds until the terms are ticked. Logged-in anonymous users go straight to
     * checkout. Users with an incomplete profile are sent to the profile form. Carts with any paid
     * item go to the photo step. All-free carts send Resume and wait for onUiState.
     */
    private fun onCheckoutClick(v: View) {
        if (binding.layoutCart.termsCheckbox.isChecked) {
            val authManager = AccountApi
            if (authManager.isLogged() && PassAuthManager.instance.service.isAnonymous()) {

                setLoading(true)
                // The button stays disabled so a second tap cannot start checkout twice; it is
                // re-enabled from the unverified snackbar paths.
                binding.layoutCart.checkoutButton.isEnabled = false
                openCheckout()
            } else {
                val user = authManager.currentUser
                if (user != null && user.isProfileIncomplete()) {
                    replaceFragment(IncompleteProfileFragment.newInstance(false))
                } else {
                    if(!allItemsFree())
                    {
                        openUserCheckout()
                    }
                    else
                    {
                        setLoading(true)
                        binding.layoutCart.checkoutButton.isEnabled = false
                        sendUiAction(Lifecycle.Resumed)
                    }


                }
            }
        } else {
            // OK only closes the alert; the user must tick the box themselves.
            val onOkClicked = {}
            showConfirmDialogRes(
                StringIds.app_name,
                StringIds.common_alert_cgv_check,
                StringIds.common_button_yes,
                null,
                onOkClicked,
                null,
                android.R.drawable.ic_dialog_alert,
            )
        }
    }

    /**
     * Nothing happens when there is no current user.
     */
    private fun openUserCheckout() {
        try {
            val user = AccountApi.currentUser

            if (user != null) {
                replaceFragment(
                    PhotoFragment.newInstance(
                        user.userPictureUrl,
                        panierItemList = ArrayList(cartItems),
                    ),
                )
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Clears CurrentOrder before passing the live cartItems list to the checkout steps.
     */
    private fun openCheckout() {
        CurrentOrder.clear()
        cartItems.let {
            CheckoutFlow.openCheckoutSteps(requireContext(), this, it)
        }
    }


    /**
     * Anonymous users also have any open dialog dismissed before one fragment is popped.
     */
    private fun onAccountButtonClick(view: View) {
        if (PassAuthManager.instance.service.isAnonymous())
        {
            dismissDialog()
        }
        showLoginPrompt()
    }

    private fun showLoginPrompt() {
        CheckoutFlow.popFragments(requireActivity().supportFragmentManager,1)
    }

    /**
     * Scoped to the activity, so the same CartTranslator instance is shared with other fragments
     * of that activity.
     */
    override fun createTranslator(): CartTranslator =
        ViewModelProvider(
            requireActivity(),
            BaseTranslator.FACTORY,
        )[CartTranslator::class.java]

    /**
     * With more than two back-stack entries, two are popped (e.g. 3 entries leave 1). Otherwise
     * the itinerary screen is shown in place of this fragment.
     */
    fun onBackPressed() {
        if (requireActivity().supportFragmentManager.backStackEntryCount > 2) {
            CheckoutFlow.popFragments(requireActivity().supportFragmentManager,2)
        } else {
            CheckoutFlow.showFragment(
                requireActivity().supportFragmentManager,
                this,
                ItineraryFragment.create(),
            )
        }
    }

    /**
     * Out-of-range positions are ignored. The removed list entry is what the repository deletes,
     * and updateCartView then reloads and may switch to the empty page.
     */
    override fun onDeleteItem(position: Int) {
        if (cartItems.size > position) {
            val repository = BasketRepositoryProvider.getRepository(requireContext())
            repository.remove(cartItems.removeAt(position))
            updateCartView(animate = true)
        }
    }

    /**
     * The stored item is looked up by its unique id and updated. If it is missing, nothing is
     * written, but the list is still reloaded and pushed to the adapter.
     */
    override fun onQuantityChanged(position: Int, quantity: Int) {
        if (cartItems.size > position) {
            val repository = BasketRepositoryProvider.getRepository(requireContext())
            repository.getItem(cartItems[position].shopItemUniqueId)?.let { basketItem ->
                basketItem.quantity = quantity
                BasketRepositoryProvider.getRepository(requireContext()).update(basketItem)
            }
            refreshCartItems()
            cartAdapter.updateItems(cartItems)
        }
    }

    /** Another trip is chosen back on the screen the cart was opened from. */
    override fun onAddTrip() {
        navigateBack()
    }

    /**
     * The snackbar field is set only by showUnverifiedSnackbar, so it stays null if that was never
     * shown.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (snackbar != null) {
            snackbar!!.dismiss()
        }
    }

    /**
     * While resend is allowed, the bar stays until acted on and carries a Resend action. Otherwise
     * it is short and re-enables checkout when dismissed. It does nothing if the view is gone.
     */
    private fun showUnverifiedSnackbar() {
        val resId =
            if (resendEnabled) StringIds.accountnotverified_label_snackbar_sendmail else StringIds.accountnotverified_label_snackbar_mailsent
        val duration = if (resendEnabled) BaseTransientBottomBar.LENGTH_INDEFINITE else BaseTransientBottomBar.LENGTH_SHORT
        view?.let {
            val snackbar = Snackbar.make(it, resId, duration)
            snackbar.setBackgroundTint(ContextCompat.getColor(requireContext(), ColorResources.tickets_color_red))
            snackbar.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.white))
            if (resendEnabled) {
                snackbar.setAction(StringIds.common_button_resend) { view -> onResendClick(snackbar, view) }
            } else {
                snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar?>() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        super.onDismissed(transientBottomBar, event)
                        binding.layoutCart.checkoutButton.isEnabled = true
                    }
                })
            }
            // Allows up to five lines of message text in the bar's text view.
            val xv = snackbar.view
            val textView = xv.findViewById<TextView>(ResourceIds.snackbar_text)
            textView.maxLines = 5
            setSnackbar(snackbar)
            snackbar.show()
        }
    }

    private fun setSnackbar(snackbar: Snackbar) {
        this.snackbar = snackbar
    }

    /**
     * Re-enables checkout, blocks resending for 30000 ms via a main-looper post, and sends Pause
     * to the translator.
     */
    private fun onResendClick(snackbar: Snackbar, view: View) {
        binding.layoutCart.checkoutButton.isEnabled = true
        resendEnabled = false
        sendUiAction(Lifecycle.Paused)
        Handler(Looper.getMainLooper()).postDelayed({ resetResendDelay() }, 30000L)
        snackbar.dismiss()
    }

    private fun resetResendDelay() {
        resendEnabled = true
    }

    /**
     * Only ShowCartState and UnverifiedState change anything; the other states are ignored here.
     */
    override fun onUiModel(uiState: CartUiState) {
        when (uiState) {
            is CartUiState.EmptyState -> {
            }

            is CartUiState.IdleState -> {
            }

            is CartUiState.ErrorState -> {
            }

            is CartUiState.MessageState -> {
            }

            is CartUiState.ShowCartState -> {
                openCheckout()
            }

            is CartUiState.UnverifiedState -> {
                setLoading(false)
                showUnverifiedSnackbar()
            }
        }
    }

    /**
     * requireView throws once the view is destroyed; that is logged rather than propagated.
     */
    private fun setLoading(loading: Boolean) {
        try {
            if (loading) {
                requireView().findViewById<View>(ResourceIds.blockingProgressBar).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(ResourceIds.blockingProgressBar).visibility = View.GONE
            }
        } catch (ex: Exception) {
            Logger.logError(ex)
        }
    }

    override val isFullScreen: Boolean get() {
        return true
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override val isBottomBarVisible: Boolean get() {
        return true
    }

    /**
     * The base class is told this screen can be used offline.
     */
    override val isNetworkRequired: Boolean
        get() = false


    /**
     * A null item is ignored; the details screen is tagged with its canonical class name in
     * base_content_frame.
     */
    override fun onItemSelected(item: ShopItem?) {
        item?.let {
            AppUtils.showFragment(
                DetailsTicketFragment.newInstance(item),
                null,
                DetailsTicketFragment::class.java.canonicalName,
                false,
                requireActivity(),
                ResourceIds.base_content_frame,
            )
        }
    }


    private fun showTutorial() {


        // Runs when the stored purchase-step value is 4 or the fragment was created with
        // isTutorial.
        if ((getTutorialState(requireContext(), "tutorial.purchase-step") == 4) ||
            isTutorial
        ) {
            createTutorialBalloon(
                requireContext(),
                getString(StringIds.tutorial_cart),
                RadiusPair(12f, 12f),
            ).also {
                // The block stores step 5 and clears isTutorial, so the balloon does not return on
                // later calls in this fragment.
                it.setOnBalloonDismissListener {
                    setTutorialState(requireContext(), "tutorial.purchase-step", 5)
                    isTutorial = false
                }

                it.showAlignTop(
                    binding.layoutCart.checkoutContainer,
                    0, -16,
                )
            }
        }
    }

    private fun showContent() {
        // Child 0 is the list page, the same page updateCartView shows for a non-empty cart.
        binding.switcher.displayedChild = 0
        binding.switcher.fadeIn()
    }

    /**
     * Reloads from the repository, then shows child 1 when empty or child 0 otherwise. The adapter
     * is refreshed only when animate is true, because cartAdapter may be uninitialised on first
     * setup.
     */
    private fun updateCartView(animate: Boolean) {
        refreshCartItems()
        if (cartItems.isEmpty()) {
            binding.switcher.displayedChild = 1 // emptyCart page
            binding.switcher.fadeIn()
        } else {
            if (animate) cartAdapter.updateItems(cartItems)
            binding.switcher.displayedChild = 0
            binding.switcher.fadeIn()
        }
    }
}

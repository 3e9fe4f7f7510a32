/*
 * Shows the basket items and collects a value for each field of each item. The values arrive
 * through the cart list adapter's callbacks into valuesMapByShopItem. The pay button is enabled
 * only while every mandatory field holds a non-empty value. Pressing pay copies the collected
 * values into the current order and opens the activated checkout steps. The activated steps come
 * from the fragment arguments or from saved state, and onViewCreated must restore them before
 * drawing the step indicator. The cart list must be loaded before validation runs.
 */
package payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import fr.catp.torrolix.vitalis.R
import basket.BasketRepositoryProvider
import cart.CartItemsAdapter
import app.checkout.flow.CheckoutFlow
import app.checkout.flow.CurrentOrder
import app.checkout.flow.StepperUi
import app.checkout.flow.ViewHelper
import app.ui.binding.PaymentStep1Binding
import app.ui.base2.DelegatingFragment
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.payment.step1.PaymentStep1Translator
import fr.torrolix.ticket.common.model.payment.BasketItem
import fr.torrolix.ticket.common.model.products.OrderField
import logging.Logger
import menu.MenuSection
import shop.BasketItemListener
import shop.FieldValueListener

class PaymentStep1Fragment : DelegatingFragment<PaymentStep1Binding, Any, PaymentStep1Ui, PaymentStep1Translator>(),
    BasketItemListener,
    FieldValueListener {

    /**
     * Assigned only by setupCartList after loadCartItems succeeds; onRemoveItem reaches it through
     * callbacks from that same adapter.
     */
    private lateinit var cartItemsAdapter: CartItemsAdapter
    /**
     * This list instance is handed to the adapter and is refilled in place by loadCartItems rather
     * than replaced.
     */
    private val basketItems = mutableListOf<BasketItem>()
    /**
     * Step numbers passed to StepIndicator and CheckoutFlow.openActivatedSteps; replaced wholesale
     * whenever restoreActivatedSteps finds the key.
     */
    private var activatedSteps: ArrayList<Int> = ArrayList()
    /**
     * Maps a shopItemId to a map from fieldId to entered value; read by validation and
     * submitOrder.
     */
    private val valuesMapByShopItem = HashMap<String?, HashMap<String?, String?>?>()

    override val titleRes = R.string.checkout_informations_label_payement

    override fun createTranslator() =
        ViewModelProvider(requireActivity(), BaseTranslator.FACTORY).get(PaymentStep1Translator::class.java)

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PaymentStep1Binding =
        PaymentStep1Binding::inflate

    override val isNetworkRequired = false

    override val isFullScreen = true

    override val isBottomBarVisible = true

    /**
     * The activated-steps key is the same one written by newInstance and read by
     * restoreActivatedSteps.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (valuesMapByShopItem != null) outState.putSerializable(
            "INTENT_PAYMENT_FIELDS_STEP1",
            valuesMapByShopItem
        )
        if (activatedSteps != null) outState.putIntegerArrayList(
            "INTENT_PAYMENT_ACTIVATED_STEPS", activatedSteps
        )
        super.onSaveInstanceState(outState)
    }

    override fun onDeleteItem(position: Int) {
        // Positions past the end are ignored.
        if (basketItems.size > position) {
            val removedShopItemId = basketItems[position].shopItem?.shopItemId
            BasketRepositoryProvider.getRepository(requireContext())
                    .remove(basketItems.removeAt(position))
            // The basket is reloaded from the repository after the delete, and an empty basket
            // pops this fragment.
            loadCartItems()
            if (basketItems.none { it.shopItem?.shopItemId == removedShopItemId }) valuesMapByShopItem.remove(removedShopItemId)
            cartItemsAdapter.setItems(basketItems)
            if (isViewReady()) validateFields()
        }
    }

    /**
     * Returns null when the shop item has no values yet or the field was never set.
     */
    override fun getSavedValue(shopItemId: String?, fieldId: String?): String? {
        try {
            val valuesForShopItem = valuesMapByShopItem[shopItemId]
            if (valuesForShopItem != null) {
                return valuesForShopItem[fieldId]
            } else
                return null
        } catch (npe: NullPointerException) {
            return null
        }

    }

    override fun onValueChanged(shopItemId: String?, fieldId: String?, value: String?) {
        Logger.info("selectValueForField($shopItemId, $fieldId, $value)")

        // Creates the inner map on the first value for a shop item.
        if (!valuesMapByShopItem.containsKey(shopItemId)) valuesMapByShopItem[shopItemId] = HashMap()
        try {
            if (value != null) {
                val valuesForShopItem = valuesMapByShopItem[shopItemId]!!
                valuesForShopItem.put(fieldId, value)
            } else {
                val valuesForShopItem = valuesMapByShopItem[shopItemId]!!
                valuesForShopItem.remove(fieldId)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }

        // Revalidates after every change so the pay button follows the edits.
        validateFields()
    }

    // MARK: - Lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // restoreActivatedSteps returns Unit, so this is non-null whenever arguments exist. Saved
        // state is read here only when the fragment has no arguments.
        val restoredFromArguments = arguments?.let { restoreActivatedSteps(it) }
        if (restoredFromArguments == null && savedInstanceState != null) restoreActivatedSteps(savedInstanceState)

        ViewHelper.setupView(view, activity)

        // Marks step 1 as current. This needs activatedSteps already restored.
        StepperUi.setup(requireActivity().applicationContext, view, 1, activatedSteps)

        (savedInstanceState?.getSerializable("INTENT_PAYMENT_FIELDS_STEP1") as? HashMap<String?, HashMap<String?, String?>?>)
            ?.let { valuesMapByShopItem.putAll(it) }

        // Loads the basket before validateFields, which otherwise sees an empty list and disables
        // pay.
        setupCartList()

        validateFields()

        binding.payButton.setOnClickListener {
            submitOrder()
        }
    }

    override fun onUiModel(ui: PaymentStep1Ui) {
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // Runs after onViewCreated, so steps in saved state override those taken from the
        // arguments.
        restoreActivatedSteps(savedInstanceState)
        super.onViewStateRestored(savedInstanceState)
    }

    override val screenTracker: MenuSection? get() {
        return null
    }

    // Enables the pay button only when every mandatory field of every basket item has a value
    private fun validateFields(): Boolean {

        if (basketItems.isEmpty()) {
            binding.payButton.isEnabled = false
            return false
        }

        for (basketItem in basketItems) {
            val shopItem = basketItem.shopItem

            // An exception here is logged and the loop moves on to the next item, so a failing
            // item does not keep pay disabled.
            try {
                if (shopItem == null) {
                    binding.payButton.isEnabled = false
                    return false
                }

                if (shopItem.fields != null) {
                    for (field in shopItem.fields!!) {
                        // Only fields whose mandatory flag is "1", in any case, are checked; a
                        // flag of null or "0" is skipped.
                        if (field.mandatory == null || !field.mandatory.equals("1", ignoreCase = true)) {
                            continue
                        }
                        // A missing map, a missing key or an empty string all count as empty. For
                        // example, a stored "" disables pay.
                        var valueIsEmpty = true
                        if (valuesMapByShopItem.containsKey(shopItem.shopItemId)) {
                            val valuesForShopItem = valuesMapByShopItem[shopItem.shopItemId]!!
                            if (valuesForShopItem.containsKey(field.id)) {
                                val value = valuesForShopItem[field.id]!!
                                valueIsEmpty = value.isEmpty()
                            }
                        }
                        if (valueIsEmpty) {
                            binding.payButton.isEnabled = false
                            return false
                        }
                    }
                }

            } catch (e: Exception) {
                Logger.error(e)
            }

        }

        binding.payButton.isEnabled = true

        return true
    }

    // MARK: - Data

    private fun loadCartItems(): Boolean {
        // Cleared first so the list mirrors the repository exactly.
        basketItems.clear()

        try {
            basketItems.addAll(BasketRepositoryProvider.getRepository(requireContext()).getAll())

            if (basketItems.isEmpty()) {
                // Pops one fragment and returns false, so setupCartList skips the recycler setup.
                CheckoutFlow.popFragments(requireActivity().supportFragmentManager, 1)
                return false
            } else {
                binding.checkoutMessageInfo.visibility = View.VISIBLE
                binding.checkoutMessageInfo.text = String.format(
                    getString(R.string.checkout_step_informations_message_info_opt), totalMaxBuy
                )

                return true
            }

        } catch (e: Exception) {
            Logger.error(e)
        }

        return false
    }

    /**
     * Sums each item's shopItemMaxBuy parsed as an integer, and an unparsable value adds nothing.
     * For example, "2", "3" and "x" give 5.
     */
    private val totalMaxBuy: Int
        get() {
            var value = 0
            for (bi in this@PaymentStep1Fragment.basketItems) {
                try {
                    value += Integer.valueOf(bi.shopItemMaxBuy)
                } catch (e: Exception) {
                    Logger.error(e)
                }

            }

            return value
        }

    private fun submitOrder() {
        val fields = ArrayList<OrderField>()
        // Adds one OrderField per shop item that ever received a value; an item whose values were
        // all removed still contributes an empty map.
        for (key in valuesMapByShopItem.keys) {
            fields.add(OrderField(key.orEmpty(), valuesMapByShopItem[key]?.mapKeys { it.key.orEmpty() }))
        }

        // Replaces the order's fields rather than appending to them.
        CurrentOrder.order.fields = fields

        CheckoutFlow.openActivatedSteps(activatedSteps, this)
    }

    // MARK: - Setup

    private fun setupCartList() {
        // Stops here when the basket is empty, leaving the adapter unassigned.
        if (!loadCartItems()) return

        binding.cartItemsRecycler.setHasFixedSize(false)
        binding.cartItemsRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // The fragment implements both listener interfaces, so removals and field edits come back
        // to onRemoveItem and the field methods.
        cartItemsAdapter = CartItemsAdapter(basketItems, this, this)
        binding.cartItemsRecycler.adapter = cartItemsAdapter
    }

    private fun restoreActivatedSteps(savedInstanceState: Bundle?) {
        // A null bundle or a missing key leaves the current steps unchanged.
        if (savedInstanceState == null) return

        if (savedInstanceState.containsKey("INTENT_PAYMENT_ACTIVATED_STEPS")) {
            activatedSteps = savedInstanceState.getIntegerArrayList("INTENT_PAYMENT_ACTIVATED_STEPS")!!
        }
    }

    companion object {

        fun newInstance(activatedSteps: ArrayList<Int>): PaymentStep1Fragment {
            val fragment = PaymentStep1Fragment()
            val args = Bundle()
            // Stored under the key that restoreActivatedSteps reads in onViewCreated.
            args.putIntegerArrayList("INTENT_PAYMENT_ACTIVATED_STEPS", activatedSteps)
            fragment.arguments = args
            return fragment
        }

    }

}

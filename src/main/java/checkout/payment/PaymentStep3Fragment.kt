/*
 * Runs checkout step three: it shows the basket, lets the user pick a payment mode and an
 * installment count, asks for BIC and IBAN when paying in several installments, and writes the
 * choices into the current order. onViewCreated builds the installment radios, reads the activated
 * steps, sets up the stepper and calls setupViews, which loads the basket and wires the radio
 * listeners. A mode change rebuilds the installment radios. An installment choice sets
 * selectedInstallments and the visible sections, then isFormValid gates the button. The button
 * calls submitPayment, which fills the order and opens the following steps.
 */
package checkout.payment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.flow.CheckoutFlow
import app.checkout.flow.BasketUtils
import app.checkout.flow.CurrentOrder
import app.checkout.flow.RemoteConfig
import app.checkout.flow.StepperUi
import app.checkout.flow.ViewHelper
import app.payment.PaymentValidator
import app.res.ResourceIds
import app.res.StringIds
import app.ui.base2.DelegatingFragment
import app.ui.binding.PaymentStep3Binding
import basket.BasketRepositoryProvider
import com.google.android.material.snackbar.Snackbar
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.payment.step3.PaymentStep3Translator
import fr.torrolix.ticket.common.model.payment.BankInfo
import fr.torrolix.ticket.common.model.payment.BasketItem
import fr.torrolix.ticket.common.model.payment.PaymentMethod
import logging.Logger
import menu.MenuSection
import shop.BasketItemListener
import cart.CartItemsAdapter

class PaymentStep3Fragment : DelegatingFragment<PaymentStep3Binding, Any, PaymentStep3Ui, PaymentStep3Translator>(), BasketItemListener {

    private lateinit var adapter: CartItemsAdapter
    /**
     * Null until an installment radio is checked. When the basket config is enabled, isFormValid
     * treats null as invalid.
     */
    private var selectedInstallments: Int? = null
    /**
     * True when the transfer mode radio is checked. It is passed to populateRadioButtons and picks
     * TRANSFER or CARD in submitPayment.
     */
    private var transferSelected = false
    private var installmentsPending = false
    private var snackbar: Snackbar? = null
    /**
     * The same instance is handed to the adapter, and reloadBasket clears and refills it in place
     * rather than replacing it.
     */
    private var basketItems = ArrayList<BasketItem>()
    /**
     * Read from arguments or saved state, then passed on to the stepper, popToStep and
     * openDefaultSteps.
     */
    private var activatedSteps = ArrayList<Int>()

    override val screenTracker: MenuSection? get() = null

    override val isFullScreen: Boolean get() = true

    override val isBottomBarVisible: Boolean get() = true

    override val isNetworkRequired: Boolean get() = false

    override val titleRes: Int get() = StringIds.checkout_informations_label_payement

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PaymentStep3Binding
        get() = PaymentStep3Binding::inflate

    override fun createTranslator(): PaymentStep3Translator {
        // Scoped to the activity, so fragments of the same activity get the same translator
        // instance.
        return ViewModelProvider(requireActivity(), BaseTranslator.FACTORY).get(PaymentStep3Translator::class.java)
    }

    companion object {
        const val INTENT_PAYMENT_ACTIVATED_STEPS = "INTENT_PAYMENT_ACTIVATED_STEPS"

        /**
         * Uses the same key as onSaveInstanceState, so restoreActivatedSteps can read either
         * bundle.
         */
        fun newInstance(activatedSteps: ArrayList<Int>): PaymentStep3Fragment {
            return PaymentStep3Fragment().apply {
                arguments = Bundle().apply {
                    putIntegerArrayList(INTENT_PAYMENT_ACTIVATED_STEPS, activatedSteps)
                }
            }
        }
    }

    override fun onUiModel(uiModel: PaymentStep3Ui) {
    }

    /**
     * Keeps the current list when the bundle is null or lacks the key.
     */
    private fun restoreActivatedSteps(savedInstanceState: Bundle?) {
        if (savedInstanceState != null && savedInstanceState.containsKey(INTENT_PAYMENT_ACTIVATED_STEPS)) {
            activatedSteps = savedInstanceState.getIntegerArrayList(INTENT_PAYMENT_ACTIVATED_STEPS)!!
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Radios are first built for the non-transfer mode and rebuilt when the mode changes.
        populateRadioButtons(requireContext(), binding.paymentTypeGroup, false)
        binding.button.setOnClickListener(this::onValidateClicked)

        // Arguments win. A fragment made by newInstance always has them, so the saved state is
        // only read later in onViewStateRestored.
        when {
            arguments != null -> restoreActivatedSteps(arguments)
            savedInstanceState != null -> restoreActivatedSteps(savedInstanceState)
        }

        ViewHelper.setupView(view, activity)
        // 3 is this step's position, the same value given to popToStep.
        StepperUi.setup(requireActivity().applicationContext, view, 3, activatedSteps)

        setupViews()

        binding.bicInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (isViewReady()) {
                    // Trimming drops every char up to a space, so input made only of whitespace
                    // counts as empty for the mandatory check.
                    PaymentValidator.validateMandatory(requireContext(), binding.bicLayout, editable.toString().trim { it <= ' ' }, true)
                    isFormValid()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // nop
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // nop
            }
        })

        binding.ibanInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (isViewReady()) {
                    PaymentValidator.validateMandatory(requireContext(), binding.ibanLayout, editable.toString().trim { it <= ' ' }, true)
                    isFormValid()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // nop
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // nop
            }
        })

        // Sets the button state from the current selection before the user types anything.
        isFormValid()
    }

    private fun setupViews() {
        // Must run before the adapter is built. An empty basket pops the flow back instead.
        reloadBasket()
        // Only the first basket item's flag decides which holder is shown and whether the
        // installment snackbar appears.
        val hasSelectedItem = basketItems.firstOrNull()?.isSelected ?: false

        if (hasSelectedItem) {
            binding.modePaymentHolder.visibility = View.VISIBLE
            binding.panierFieldsHolder.visibility = View.GONE
        } else {
            binding.modePaymentHolder.visibility = View.GONE
            binding.panierFieldsHolder.visibility = View.VISIBLE
        }

        // Starts disabled and is enabled by an installment choice or by isFormValid.
        binding.button.isEnabled = false

        binding.paymentModeGroup.setOnCheckedChangeListener { _, _ ->
            onPaymentTypeChecked()
        }

        binding.paymentTypeGroup.setOnCheckedChangeListener { _, checkedId ->
            onInstallmentChecked(hasSelectedItem, checkedId)
        }

        binding.cartItemsRecycler.setHasFixedSize(false)
        binding.cartItemsRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = CartItemsAdapter(basketItems, this)
        binding.cartItemsRecycler.adapter = adapter
    }

    private fun onPaymentTypeChecked() {
        // The checked mode id is compared with the transfer id, and the installment radios are
        // rebuilt for that mode.
        transferSelected = binding.paymentModeGroup.checkedRadioButtonId == ResourceIds.mode_payement_type_2_payement
        populateRadioButtons(requireContext(), binding.paymentTypeGroup, transferSelected)
        binding.button.isEnabled = false
        dismissSnackbar()
        binding.panierFieldsHolder.visibility = View.VISIBLE
    }

    private fun onInstallmentChecked(hasSelectedItem: Boolean, checkedId: Int) {
        binding.button.isEnabled = true
        // May be null, so each later use of it is null-guarded.
        val info = view?.findViewById<View>(ResourceIds.checkout_validate_payement_type_3x_info_text)
        requireView().findViewById<RadioButton>(checkedId).isChecked = true

        // Radio ids carry an offset of 100, so id 103 gives 3 installments. A single payment hides
        // the info text and bank fields. Several payments show the info text and show the bank
        // fields only when the basket config is enabled.
        if (checkedId.toInstallmentCount() == 1) {
            installmentsPending = false
            setSelectedInstallments(1)

            if (hasSelectedItem) {
                dismissSnackbar()
            }

            info?.visibility = View.GONE
            binding.panierFieldsType3Holder.visibility = View.GONE
        } else {
            installmentsPending = false

            if (hasSelectedItem) {
                showMultipleInstallmentsSnackbar(info)
            }

            setSelectedInstallments(checkedId.toInstallmentCount())
            info?.visibility = View.VISIBLE
            if (BasketUtils.getConfig().isEnabled) {
                binding.panierFieldsType3Holder.visibility = View.VISIBLE
            }
        }
        // Can undo the enabling above: with the config enabled, 3 installments and an empty BIC
        // turn the button off again.
        isFormValid()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (activatedSteps != null) {
            outState.putIntegerArrayList(INTENT_PAYMENT_ACTIVATED_STEPS, activatedSteps)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Reads the steps back before the base class restores the view state.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        restoreActivatedSteps(savedInstanceState)
        super.onViewStateRestored(savedInstanceState)
    }

    private fun setSelectedInstallments(selectedInstallments: Int) {
        this.selectedInstallments = selectedInstallments
    }

    private fun showMultipleInstallmentsSnackbar(anchor: View?) {
        anchor?.also {
            snackbar = Snackbar.make(anchor, StringIds.payment_snackbar_multipleinstallments, Snackbar.LENGTH_LONG)
            snackbar?.show()
        }
    }

    /**
     * Stale positions are ignored. The item is taken out of the local list and deleted from the
     * repository. The list is then refilled from the repository, which may pop back if it is
     * empty, and the new items are handed to the adapter.
     */
    override fun onDeleteItem(position: Int) {
        if (basketItems.size > position) {
            BasketRepositoryProvider.getRepository(requireContext()).remove(basketItems.removeAt(position))
            reloadBasket()
            adapter.setItems(basketItems)
        }
    }

    /**
     * Repository errors are logged and swallowed, which leaves the list empty without popping.
     */
    private fun reloadBasket() {
        basketItems.clear()

        try {
            basketItems.addAll(BasketRepositoryProvider.getRepository(requireContext()).getAll())
            if (basketItems.isEmpty()) {
                CheckoutFlow.popToStep(requireActivity().supportFragmentManager, activatedSteps, 3)
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * With the config disabled it returns true and leaves the button alone. With it enabled: null
     * gives false, 1 gives true, and any other count needs both BIC and IBAN to pass. IBAN is only
     * checked when BIC passes.
     */
    private fun isFormValid(): Boolean {
        var valid = true

        if (BasketUtils.getConfig().isEnabled) {

            if (selectedInstallments != null) {
                if (selectedInstallments != 1) {
                    val bicValidation = PaymentValidator.validateBic(requireContext(), binding.bicLayout, binding.bicInput.text.toString(), false)
                    valid = bicValidation && PaymentValidator.validateIban(requireContext(), binding.ibanLayout, binding.ibanInput.text.toString(), false)
                }
            } else {
                valid = false
            }
            binding.button.isEnabled = valid
        }
        return valid
    }

    /**
     * With several installments and the payment API enabled, only the bank info is stored.
     * Otherwise the item choices are stored on subscription networks, the bank info is cleared and
     * the method follows the mode.
     */
    private fun submitPayment() {
        CurrentOrder.order.installmentCount = selectedInstallments!!
        if ((selectedInstallments == null || selectedInstallments != 1) && RemoteConfig.paymentApi.isEnabled) {
            CurrentOrder.order.setBankInfo(BankInfo(binding.bicInput.text.toString(), binding.ibanInput.text.toString()))
        } else {
            if (CurrentOrder.getNetworkConfig()!!.hasSubscriptions == true) {
                val map: MutableMap<Int, List<Boolean>> = HashMap()

                for (basketItem in BasketRepositoryProvider.getRepository(requireContext()).getAll()) {
                    // In this branch the check holds only for several installments while the
                    // payment API is disabled. In that case each selected item's shopItemId maps
                    // to a list holding true.
                    if (selectedInstallments == null || selectedInstallments != 1) {
                        if (basketItem.isSelected) {
                            map[basketItem.shopItemId] = listOf(true)
                        }
                    }
                }
                CurrentOrder.order.setItemsChoices(map)
            }

            CurrentOrder.order.setBankInfo(null)

            if (transferSelected) {
                CurrentOrder.order.setPaymentMethod(PaymentMethod.TRANSFER.code)
            } else {
                CurrentOrder.order.setPaymentMethod(PaymentMethod.CARD.code)
            }
        }

        // Both branches move on to the next steps.
        CheckoutFlow.openDefaultSteps(activatedSteps, this)
    }

    private fun onValidateClicked(v: View) {
        submitPayment()
    }

    private fun dismissSnackbar() {
        if (snackbar != null && snackbar!!.isShown) {
            snackbar?.dismiss()
        }
    }
}

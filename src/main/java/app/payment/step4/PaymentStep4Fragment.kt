/*
 * Runs the card-selection step of checkout. On view creation it clears any card choice stored on
 * the shared CurrentOrder. For card payments it then sends WalletState.Empty; for any other
 * payment method it moves on at once. A CardsLoaded state fills the list with one wrapper per
 * stored card plus a trailing null wrapper for a new card, and tapping a row writes the choice
 * back to CurrentOrder. Other states show errors, open a payment link through an activity-result
 * contract, ask whether to save a new card, or show a restriction dialog after clearing the
 * basket. The activated stepper steps survive recreation through the saved-instance bundle.
 */
package app.payment.step4

import analytics.Analytics
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.binding.BindingAdapter
import app.checkout.flow.AppUtils
import app.checkout.flow.CheckoutFlow
import app.checkout.flow.CurrentOrder
import app.checkout.flow.SessionFlags
import app.checkout.flow.StepperUi
import app.checkout.flow.ViewHelper
import app.payment.PaymentContract
import app.payment.PaymentResult
import app.res.DrawableIds
import app.res.LayoutResources
import app.res.ResourceIds
import app.res.StringIds
import app.shop2.ShopFragment
import app.ticket.util.getCurrentMonthYear
import app.ticket.util.hide
import app.ticket.util.parseDate
import app.ticket.util.setVisible
import app.ui.base2.DelegatingFragment
import app.util.makeInvisible
import app.util.show
import app.util2.invisible
import basket.BasketRepositoryProvider
import androidx.core.content.ContextCompat as ColorResolver
import app.ui.binding.PaymentStep4Binding as FragmentPaymentStep4Binding
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.payment.step4.PaymentStep4Translator
import fr.torrolix.ticket.common.model.payment.Card
import fr.torrolix.ticket.common.model.payment.PaymentMethod
import logging.Logger
import login.LoginFragment
import menu.MenuSection

class PaymentStep4Fragment :
    DelegatingFragment<FragmentPaymentStep4Binding, WalletState, PaymentUiState, PaymentStep4Translator>() {

    /**
     * Step numbers handed to StepperUi. Without newInstance this is the default list holding only
     * 4. It is saved and restored under INTENT_PAYMENT_ACTIVATED_STEPS.
     */
    private var activatedSteps: ArrayList<Int> = defaultSteps
    /**
     * Index into cards of the chosen row. -1 means nothing is chosen yet, which lets row binding
     * pick a default.
     */
    private var selectedIndex = -1
    /**
     * The same list instance is given to the adapter, so showCards changes it in place and then
     * notifies the adapter.
     */
    private val cards = ArrayList<CardWrapper>()
    /**
     * True while the trailing new-card row is selected. For anonymous users it decides whether the
     * add-card button asks about saving the card.
     */
    private var useNewCard = true

    override val titleRes = StringIds.checkout_informations_label_payement
    override val screenTracker: MenuSection? = null
    override val bindingInflater = Step4Inflater
    override val isFullScreen = true
    override val isBottomBarVisible = true
    override val isNetworkRequired = false

    // ======================================================
    // FACTORY
    // ======================================================

    companion object {

        /**
         * Used when no steps were supplied, or when a saved bundle holds the key with a null list.
         * It is one shared instance, assigned by reference.
         */
        private val defaultSteps: ArrayList<Int> = arrayListOf(4)

        /**
         * The steps go into a field, not fragment arguments, so they outlive recreation only
         * through onSaveInstanceState.
         */
        fun newInstance(activatedSteps: ArrayList<Int>): PaymentStep4Fragment {
            val fragment = PaymentStep4Fragment()
            fragment.activatedSteps = activatedSteps
            return fragment
        }
    }

    // ======================================================
    // TRANSLATOR INIT
    // ======================================================

    override fun createTranslator(): PaymentStep4Translator =
        ViewModelProvider(requireActivity(), BaseTranslator.FACTORY)[PaymentStep4Translator::class.java]

    // ======================================================
    // LIFECYCLE
    // ======================================================

    override fun onSaveInstanceState(outState: Bundle) {
        // This key must match the one read in restoreActivatedSteps.
        outState.putIntegerArrayList("INTENT_PAYMENT_ACTIVATED_STEPS", activatedSteps)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The OpenCardDialog branch of onUiState reads this lateinit field, and reading it before
        // this assignment throws.
        hostFragmentManager = requireActivity().supportFragmentManager

        // Cleared on every view creation, so a card chosen on an earlier visit is not reused until
        // a row is selected again.
        CurrentOrder.order.cardId = null
        CurrentOrder.order.saveCard = false
        selectedIndex = -1

        // The adapter is attached before cards are requested, so CardsLoaded always has a list to
        // fill.
        setupCardList(savedInstanceState)
        setupListeners()

        // A non-card payment skips card selection entirely and reports the step filled, provided
        // the connection check passes.
        if (CurrentOrder.order.paymentMethod == PaymentMethod.CARD.value) {
            fetchCards()
        } else {
            navigateNext()
        }

        Analytics.track("Cards", mapOf("NetworkId" to SessionFlags.networkId))
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // Reads the same key as setupCardList, so the steps are restored again once view state is
        // restored.
        restoreActivatedSteps(savedInstanceState)
        super.onViewStateRestored(savedInstanceState)
    }

    // ======================================================
    // UI
    // ======================================================

    private fun setupListeners() = with(binding) {

        binding.cardSelection.bankInfoButton.setOnClickListener {

            // Only an anonymous user on the new-card row is asked about saving the card.
            // Stored-card choices and signed-in users go straight on.
            if (SessionFlags.user.isAnonymous()) {
                if (useNewCard) showSaveCardDialog()
                else navigateNext()
            } else {
                navigateNext()
            }
        }

        // This hides only the banner; expired rows stay dimmed and disabled.
        binding.cardSelection.cardTacitExpired.btnCloseAlert.setOnClickListener {
            binding.cardSelection.cardTacitExpired.root.setVisible(false)
        }
    }

    private fun setupCardList(savedInstanceState: Bundle?) {

        savedInstanceState?.let {
            restoreActivatedSteps(it)
        }

        // Each card's parsed expiry is compared against this value below.
        val now = getCurrentMonthYear()

        ViewHelper.setupView(view = view, activity = activity)
        // 4 is this step's position in the stepper.
        StepperUi.setup(requireContext(), view, 4, activatedSteps)

        // Inside this per-row lambda, binding is the row's binding and shadows the fragment's.
        // That is why the warning banner is reached through this@PaymentStep4Fragment.
        binding.cardSelection.recycleView.adapter = BindingAdapter(
            bindingInflater = BankCardInfosInflater,
            items = cards
        ) { wrapper, i ->

            val card = wrapper.getCard()

            binding.containerLayout.alpha = 1f
            binding.containerLayout.isEnabled = true

            if (card != null) {
                binding.bankCardInfosContentContainer.show()
                // The label number is 1-based: row index 0 shows 1.
                binding.bankCardLabel.text =
                    String.format(
                        requireContext().getString(StringIds.checkout_select_card_label_list_opt),
                        i + 1
                    )

                binding.bankCardNumber.setText(card.extra?.number)
                binding.bankCardDate.setText(card.extra?.expirationDate)

                val expirationDate =
                    card.extra?.expirationDate?.let {
                        // The expiry text is parsed as month and year, matching the MM/yyyy
                        // pattern.
                        it.parseDate(pattern = "MM/yyyy")
                    }

                // Expired cards are greyed out, disabled and the expiry warning is shown
                if (expirationDate != null && expirationDate < now) {
                    binding.containerLayout.alpha = 0.5f
                    binding.containerLayout.isEnabled = false
                    this@PaymentStep4Fragment.binding.cardSelection.cardTacitExpired.root.setVisible(true)
                } else if (selectedIndex == -1) {
                    selectCardAt(i, updateUI = false)
                }

            } else {
                // The null row is always last, so it becomes the default only if no earlier bound
                // row was selected.
                if (selectedIndex == -1) {
                    selectCardAt(i, updateUI = false)
                }

                binding.bankCardLabel.setText(StringIds.checkout_select_card_button_other_card_opt)
                binding.bankCardInfosContentContainer.hide()
            }

            binding.bankCardRadioButton.setImageDrawable(
                if (selectedIndex == i)
                    ColorResolver.getDrawable(
                        requireContext(),
                        DrawableIds.ic_checkbox_selected
                    )
                else
                    ColorResolver.getDrawable(
                        requireContext(),
                        DrawableIds.ic_checkbox_unselected
                    )
            )

            // The selected flag is kept in step with the drawable, so state-based styling matches
            // the checkbox icon.
            binding.bankCardRadioButton.isSelected = selectedIndex == i

            // Row views are reused, so the listener is set on every bind with the current index.
            binding.containerLayout.setOnClickListener { selectCardAt(i, updateUI = true) }
        }
    }

    private fun navigateNext() {
        // Filled is sent only when ensureConnected(false) returns true; otherwise this does
        // nothing.
        if (ensureConnected(false)) {
            sendUiAction(WalletState.Filled())
        }
    }

    private fun showCards(cards: List<Card>) {
        invisible(binding.progressBar)
        binding.cardSwitcher.show()
        // Shows the switcher's first child once the cards have arrived.
        binding.cardSwitcher.displayedChild = 0
        this.cards.clear()
        this.cards.addAll(cards.map { CardWrapper(it) })
        // For example, two stored cards give three rows: indices 0 and 1 are cards and index 2 is
        // the new-card row.
        this.cards.add(CardWrapper(null))
        // A full refresh. selectedIndex is not reset here, so a previous selection index is kept.
        binding.cardSelection.recycleView.adapter?.notifyDataSetChanged()
    }

    private fun fetchCards() {
        // When offline, no request is sent; the user sees an error and is sent back.
        if (!AppUtils.isOnline()) {
            showNetworkError()
            return
        }
        sendUiAction(WalletState.Empty())
    }

    private lateinit var hostFragmentManager: FragmentManager

    /**
     * Registered at construction, because the Activity Result API requires registration before the
     * fragment reaches STARTED.
     */
    private val resultLauncher =
        registerForActivityResult(PaymentContract()) { result ->
            onCardSelectionResult(result)
        }

    override fun onUiModel(state: PaymentUiState) {

        when (state) {

            is PaymentUiState.Loading ->
                if (state.isLoading) showProgress() else hideProgress()

            is PaymentUiState.ShowMessage ->
                showError(state.message)

            is PaymentUiState.Error ->
                showError(state.error)

            is PaymentUiState.CardsLoaded ->
                showCards(state.cards)

            is PaymentUiState.AskSaveCard ->
                showSaveCardDialog()

            is PaymentUiState.OpenLink -> {
                // The link is handed to PaymentContract, and its result comes back through
                // onCardSelectionResult.
                resultLauncher.launch(state.link)
            }

            is PaymentUiState.OrderAmountLimitExceeded -> {
                // The basket is emptied before the dialog appears, so both dialog buttons leave
                // with an empty basket.
                BasketRepositoryProvider.getRepository(requireContext()).clear()
                showRestrictionDialog(StringIds.common_alert_message_order_amount_limit_exceeded)
            }

            is PaymentUiState.GuestOrderNotAllowed -> {
                BasketRepositoryProvider.getRepository(requireContext()).clear()
                showRestrictionDialog(StringIds.common_alert_message_guest_order_not_allowed)
            }

            is PaymentUiState.OpenCardDialog ->
                CheckoutFlow.completeCheckout(
                    context = requireContext(),
                    fragmentManager = hostFragmentManager,
                    fragmentListener = this
                )
        }
    }

    private fun showNetworkError() {
        showError(requireContext().getString(StringIds.common_alert_network_error))
        // A network error also leaves this step.
        activity?.onBackPressed()
    }


    /**
     * Passes the throwable's message to the String overload and then goes back. The ShowMessage
     * state uses the String overload directly and stays on screen.
     */
    private fun showError(throwable: Throwable) {
        showError(throwable.message)
        activity?.onBackPressed()
    }

    private fun selectCardAt(index: Int, updateUI: Boolean) {
        // The index is stored before notifying, so redrawn rows read the new selection.
        selectedIndex = index
        if (updateUI) {
            binding.cardSelection.recycleView.adapter?.notifyDataSetChanged()
        }

        // The index must lie within cards. The new-card row yields a null card.
        val wrapper = cards[selectedIndex]
        val card = wrapper.getCard()

        if (card != null) {
            useNewCard = false
            // Choosing a stored card clears any earlier save answer. Choosing the new-card row
            // leaves saveCard as it was.
            CurrentOrder.order.saveCard = false
            CurrentOrder.order.cardId = card.id
        } else {
            useNewCard = true
            CurrentOrder.order.cardId = null
        }
    }

    private fun showRestrictionDialog(message: Int) {

        // The layout is inflated without a parent and then used as the dialog's content view.
        val inflater = layoutInflater.inflate(LayoutResources.fragment_popup_restrict, null)
        val builder = AlertDialog.Builder(requireContext())
            .setView(inflater)
            .setCancelable(true)

        val dialog = builder.create()
        val title = inflater.findViewById<TextView>(ResourceIds.tv_title)
        val desc = inflater.findViewById<TextView>(ResourceIds.tv_desc)
        val understood = inflater.findViewById<TextView>(ResourceIds.tv_understood)
        title.text = getString(StringIds.app_name)
        val close = inflater.findViewById<TextView>(ResourceIds.tv_close)
        desc.text = getString(message)

        // Close leads to the shop and the confirm button leads to login. Both first dismiss the
        // dialog and clear the back stack.
        close.setOnClickListener { onNavigateHomeClick(dialog, it) }

        understood.setOnClickListener { onGuestLoginClick(dialog, it) }

        dialog.show()
    }

    private fun onNavigateHomeClick(alertDialog: AlertDialog, view: View) {
        alertDialog.dismiss()
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the activity's back stack
        // before the new screen is shown.
        requireActivity().supportFragmentManager.popBackStack(
            /* name = */ null,
            /* flags = */ FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        replaceFragment(
            ShopFragment.newInstance()
        )
    }


    private fun onGuestLoginClick(alertDialog: AlertDialog, view: View) {
        alertDialog.dismiss()
        requireActivity().supportFragmentManager.popBackStack(
            /* name = */ null,
            /* flags = */ FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        replaceFragment(
            LoginFragment.create()
        )
    }

    // ----------------------------------------------------------
    // Dialogs RESULT
    // ----------------------------------------------------------

    private fun showSaveCardDialog() {
        // Yes and No differ only in the saveCard flag, and both continue through navigateNext. No
        // neutral button is shown.
        showConfirmDialogRes(
            title = StringIds.app_name,
            msg = StringIds.popup_savecard_label,
            msgPositiveBtn = StringIds.common_button_yes,
            msgNegativeBtn = StringIds.common_button_no,
            actionPositiveBtn = Runnable { onSaveCardAccepted() },
            actionNegativeBtn = Runnable { onSaveCardDeclined() },
            icon = null
        )
    }

    private fun onSaveCardDeclined() {
        Logger.i("redirect to payment with new card not saving it")
        CurrentOrder.order.saveCard = false
        navigateNext()
    }

    private fun onSaveCardAccepted() {
        Logger.i("redirect to payment with new card saving it")
        CurrentOrder.order.saveCard = true
        navigateNext()
    }

    private fun onCardSelectionResult(result: PaymentResult) {
        // On success, checkout is completed with the activity's fragment manager. On failure, any
        // error message is shown and the parent back stack is popped.
        if (result.success) {
            CheckoutFlow.completeCheckout(
                context = requireActivity(),
                fragmentManager = requireActivity().supportFragmentManager,
                fragmentListener = this
            )
        } else {
            result.errorMessage?.let {
                showError(it)
            }
            parentFragmentManager.popBackStack()
        }
    }

    private fun restoreActivatedSteps(savedInstanceState: Bundle?) {
        // A bundle without the key leaves the current steps unchanged. A present key holding a
        // null list falls back to the defaults.
        savedInstanceState?.takeIf {
            it.containsKey("INTENT_PAYMENT_ACTIVATED_STEPS")
        }?.let {
            activatedSteps = it.getIntegerArrayList("INTENT_PAYMENT_ACTIVATED_STEPS") ?: defaultSteps
        }
    }

    // ======================================================
    // WRAPPERS
    // ======================================================

    class CardWrapper(private val card: Card?) {
        /**
         * Returns null for the trailing new-card row.
         */
        fun getCard(): Card? = card
    }
}

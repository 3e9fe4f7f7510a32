/*
 * Runs a checkout screen where the user picks one of two payment options; the second option also
 * asks for a street address. Tapping an option sets currentStep, swaps the radio images, shows or
 * hides the address form and re-checks whether Next may be enabled. Every address text edit runs
 * that check again. Submitting writes a step number and an address, or null, into the shared
 * CurrentOrder and passes the activated-step list to CheckoutFlow's navigator. That list is read
 * from arguments at view creation, replaced by saved state when present, and saved again in
 * onSaveInstanceState.
 */
package payment2

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.base2.DelegatingFragment
import app.ui.binding.PaymentStep2Binding
import app.checkout.flow.AppUtils
import app.checkout.flow.CheckoutFlow
import app.checkout.flow.StepperUi
import app.checkout.flow.CurrentOrder
import app.checkout.flow.ViewHelper
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.payment.step2.PaymentStep2Translator
import fr.torrolix.ticket.common.model.UserAddress
import timber.log.Timber
import menu.MenuSection
import app.payment.PaymentValidator
import app.res.DrawableIds
import app.res.StringIds

class PaymentStep2Fragment : DelegatingFragment<PaymentStep2Binding, Any, PaymentStep2State, PaymentStep2Translator>() {

    /**
     * Stops scrollToBottom from scrolling more than once per option choice; showStep1 and
     * showStep2 reset it.
     */
    private var scrolledToBottom = false

    override fun createTranslator(): PaymentStep2Translator {
        return ViewModelProvider(requireActivity(), BaseTranslator.FACTORY).get(PaymentStep2Translator::class.java)
    }

    override fun onUiModel(ui: PaymentStep2State) {
        // Every state falls into the empty branch, so render never changes the view.
        when (ui) {
            else -> {
            }
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PaymentStep2Binding get() {
        return PaymentStep2Binding::inflate
    }

    override val titleRes: Int get() {
        return StringIds.checkout_informations_label_payement
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // This runs after onViewCreated, so a saved list, when present, replaces the one read from
        // arguments.
        restoreActivatedSteps(savedInstanceState)
        super.onViewStateRestored(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putIntegerArrayList(INTENT_PAYMENT_ACTIVATED_STEPS, activatedSteps)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.payment1Layout.setOnClickListener { showStep1(it) }
        binding.payment2Layout.setOnClickListener { showStep2(it) }
        binding.nextStepButton.setOnClickListener { submitPayment() }

        // Instances from newInstance always carry arguments, so saved state is read here only for
        // instances created some other way.
        if (arguments != null) {
            restoreActivatedSteps(arguments)
        } else {
            restoreActivatedSteps(savedInstanceState)
        }
        ViewHelper.setupView(view, activity)
        // This uses the list restored just above, so the restore must happen first.
        StepperUi.setup(requireActivity().applicationContext, view, 2, activatedSteps)

        // The four watchers are identical. Editing the street number also re-runs the check,
        // although updateNextButton does not validate that field.
        binding.streetNumberInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // updateNextButton reads the binding, so the check is skipped while the binding is
                // not initialized.
                if (isViewReady()) {
                    updateNextButton()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        binding.zipCodeInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (isViewReady()) {
                    updateNextButton()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        binding.cityInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (isViewReady()) {
                    updateNextButton()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        binding.streetInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (isViewReady()) {
                    updateNextButton()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }

    fun scrollToBottom() {
        if (!scrolledToBottom) {
            // Posting defers the scroll to a later turn of the UI thread, after the visibility
            // change made by showStep2 has been handled.
            binding.payment2Scroll.post {
                binding.payment2Scroll.fullScroll(View.FOCUS_DOWN)
                // The flag is set only once the posted scroll runs, so calls made before then can
                // post more than one scroll.
                scrolledToBottom = true
            }
        }
    }

    private fun restoreActivatedSteps(savedInstanceState: Bundle?) {
        // A null bundle or a missing key leaves the current list unchanged.
        if (savedInstanceState != null && savedInstanceState.containsKey(INTENT_PAYMENT_ACTIVATED_STEPS)) {
            activatedSteps = savedInstanceState.getIntegerArrayList(INTENT_PAYMENT_ACTIVATED_STEPS)!!
        }
    }

    /**
     * Only currentStep 1 skips validation. At 0 (before any option is tapped), 2 or 3, street,
     * city and zip code must all pass for Next to be enabled.
     */
    fun updateNextButton() {
        var enableNext = true
        if (currentStep != 1) {
            // Validation stops at the first invalid field
            enableNext = PaymentValidator.validateMandatory(requireActivity().applicationContext, binding.streetLayout, binding.streetInput.text.toString(), true) &&
                    PaymentValidator.validateMandatory(requireActivity().applicationContext, binding.cityLayout, binding.cityInput.text.toString(), true) &&
                    PaymentValidator.validateMandatory(requireActivity().applicationContext, binding.zipCodeLayout, binding.zipCodeInput.text.toString(), true)
        }
        binding.nextStepButton.isEnabled = enableNext
    }

    private fun showStep1(view: View) {
        // The first option needs no address, so the form is hidden and its fields are no longer
        // validated.
        binding.addressDetailsContainer.setVisibility(View.GONE)
        currentStep = 1
        binding.paymentMethod1Radio.setImageResource(DrawableIds.button_radio_selected)
        binding.paymentMethod2Radio.setImageResource(DrawableIds.button_radio_unselected)
        binding.paymentMethod3Radio.setImageResource(DrawableIds.button_radio_unselected)
        updateNextButton()
        AppUtils.hideKeyboard(activity, view)
        // Reset so that a later switch to the second option scrolls again.
        scrolledToBottom = false
    }

    private fun showStep2(view: View) {
        binding.addressDetailsContainer.setVisibility(View.VISIBLE)
        currentStep = 2
        binding.paymentMethod1Radio.setImageResource(DrawableIds.button_radio_unselected)
        binding.paymentMethod2Radio.setImageResource(DrawableIds.button_radio_selected)
        binding.paymentMethod3Radio.setImageResource(DrawableIds.button_radio_unselected)
        AppUtils.hideKeyboard(activity, view)
        updateNextButton()
        // The flag is cleared just before the call, so choosing this option always schedules a
        // scroll down to the address form.
        scrolledToBottom = false
        scrollToBottom()
    }

    /**
     * The order is set by currentStep. Steps 1 and 3 store step 0 with a null address, and step 2
     * stores step 1 with the typed address. At step 0 the order is left untouched, but navigation
     * still runs.
     */
    private fun submitPayment() {

        if (currentStep == 1) {
            val currentOrder = CurrentOrder.instance
            currentOrder.order.setStep(0)
            currentOrder.order.setAddress(null)
        } else if (currentStep == 2) {
            val currentOrder = CurrentOrder.instance
            currentOrder.order.setStep(1)
            try {
                // Arguments go in the order city, zip code, street, street number.
                currentOrder.order.setAddress(UserAddress(binding.cityInput.text.toString(), binding.zipCodeInput.text.toString(), binding.streetInput.text.toString(), binding.streetNumberInput.text.toString()))
            } catch (e: Exception) {
                // The exception goes to Timber.e, and the method then continues to
                // navigation.
                Timber.e(e)
            }
        } else if (currentStep == 3) {
            val currentOrder = CurrentOrder.instance
            currentOrder.order.setStep(0)
            currentOrder.order.setAddress(null)
        }
        // Navigation runs for every value of currentStep.
        CheckoutFlow.openSimpleSteps(activatedSteps, this)
    }

    /**
     * Stays 0 until an option is tapped. It is not written to the saved state, so a recreated
     * fragment starts again at 0.
     */
    private var currentStep = 0

    /**
     * List of the step which are activated.
     */
    private var activatedSteps = java.util.ArrayList<Int>()

    companion object Factory {
        /**
         * Key for INTENT_PAYMENT_ACTIVATED_STEPS attribute
         */
        private const val INTENT_PAYMENT_ACTIVATED_STEPS = "INTENT_PAYMENT_ACTIVATED_STEPS"

        fun newInstance(activatedSteps: java.util.ArrayList<Int>): PaymentStep2Fragment {
            val newInstance = PaymentStep2Fragment()
            val args = Bundle()
            // This is the same key that onSaveInstanceState uses, so restoreActivatedSteps reads
            // arguments and saved state the same way.
            args.putIntegerArrayList(INTENT_PAYMENT_ACTIVATED_STEPS, activatedSteps)
            newInstance.arguments = args
            return newInstance
        }
    }

    /**
     * Returns null, so no MenuSection is reported for this screen.
     */
    override val screenTracker: MenuSection? get() {
        return null
    }

    override val isFullScreen: Boolean get() {
        return true
    }

    override val isBottomBarVisible: Boolean get() {
        return true
    }

    override val isNetworkRequired: Boolean get() {
        return false
    }
}

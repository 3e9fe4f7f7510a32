/*
 * Draws the checkout step indicator (the payment_indicators panel of the payment steps): only the
 * steps of this checkout are shown, the steps reached so far are opaque and the current one is
 * bold in the accent colour.
 */
package app.checkout.flow

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.binding.PaymentIndicatorsBinding
import fr.catp.torrolix.vitalis.R

object StepperUi {
    private const val DIMMED_ALPHA = 0.4f

    /** activatedSteps lists the steps (1 to 4) of this checkout; empty or null means all four. */
    fun setup(context: Context, view: View?, currentStep: Int, activatedSteps: List<Int>?) {
        val panel = view?.findViewById<View>(R.id.panel_payment_progress) ?: return
        val indicators = PaymentIndicatorsBinding.bind(panel)
        val steps = listOf(
            Triple(indicators.step1Container, indicators.step1Icon, indicators.step1Text),
            Triple(indicators.step2Container, indicators.step2Icon, indicators.step2Text),
            Triple(indicators.step3Container, indicators.step3Icon, indicators.step3Text),
            Triple(indicators.step4Container, indicators.step4Icon, indicators.step4Text)
        )
        val accent = ContextCompat.getColor(context, R.color.tickets_c3)
        val plain = ContextCompat.getColor(context, R.color.tickets_c4)
        steps.forEachIndexed { index, (container, icon, text) ->
            val step = index + 1
            val shown = activatedSteps.isNullOrEmpty() || step in activatedSteps
            container.visibility = if (shown) View.VISIBLE else View.GONE
            val alpha = if (step <= currentStep) 1f else DIMMED_ALPHA
            icon.alpha = alpha
            text.alpha = alpha
            text.setTextColor(if (step == currentStep) accent else plain)
            text.setTypeface(null, if (step == currentStep) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}

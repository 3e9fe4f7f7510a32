/*
 * Builds the installment radio buttons from the department ids that the basket items share. Each
 * id becomes a radio whose view id is the id plus 100. Its label uses one string for 1 and another
 * for every other count. On subscription networks in transfer mode, 1 is dropped so a single
 * payment is not offered.
 */
package checkout.payment

import android.content.Context
import android.widget.RadioButton
import android.widget.RadioGroup
import app.checkout.flow.BasketUtils
import app.checkout.flow.CurrentOrder
import app.res.StringIds
import basket.BasketRepositoryProvider

// Radio button ids are the installment count offset by 100.
internal fun Int.toInstallmentCount() = this - 100

/**
 * Inverse of toInstallmentCount, so 3 gives 103.
 */
internal fun Int.toButtonId() = this + 100

internal fun populateRadioButtons(context: Context, radioGroup: RadioGroup, isTransfer: Boolean) {
    val depIds = BasketUtils.getCommonDepartmentIds(BasketRepositoryProvider.getRepository(context).getAll())

    if (CurrentOrder.getNetworkConfig()?.hasSubscriptions == true && isTransfer) {
        if (depIds.contains(1)) {
            depIds.remove(1)
        }

        CurrentOrder.getNetworkConfig()?.multiplePaymentInstallments?.forEach { pi ->
            if (!depIds.contains(pi.installments)) {
                depIds.remove(pi.installments)
            }
        }
    }

    // Sorting lists the buttons in ascending installment order.
    depIds.sort()
    val buttons = arrayOfNulls<RadioButton>(depIds.size)
    val size = buttons.size

    // With no ids, the radios already in the group are kept rather than cleared.
    if (size > 0) {
        radioGroup.removeAllViews()
        for (i in 0 until size) {
            buttons[i] = RadioButton(context).also {
                it.text = if (depIds[i] != 1) {
                    String.format(context.resources.getString(StringIds.checkout_step_several_payement_button_choice_opt), depIds[i])
                } else {
                    String.format(context.resources.getString(StringIds.checkout_step_several_payement_buttion_choice1_opt), depIds[i])
                }

                it.id = depIds[i].toButtonId()
                radioGroup.addView(it)
            }
        }
    }
}

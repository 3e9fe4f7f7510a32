/*
 * Wraps FragmentPaymentStep4Binding.inflate as a function object, so the fragment can pass it as
 * its bindingInflater.
 */
package app.payment.step4

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.PaymentStep4Binding as FragmentPaymentStep4Binding
object Step4Inflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentPaymentStep4Binding {
    override fun invoke( inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentPaymentStep4Binding{
        return FragmentPaymentStep4Binding.inflate(inflater, container, attachToParent)
    }
}

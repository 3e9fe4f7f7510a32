/*
 * Wraps the bank-card row binding's inflate as a function object. BindingAdapter uses it to
 * inflate every card row.
 */
package app.payment.step4

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.BankCardInfosSelectBinding as ViewHolderBankCardInfosSelectBinding
object BankCardInfosInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ViewHolderBankCardInfosSelectBinding {
    override fun invoke( inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ViewHolderBankCardInfosSelectBinding{
        return ViewHolderBankCardInfosSelectBinding.inflate(inflater, container, attachToParent)
    }
}

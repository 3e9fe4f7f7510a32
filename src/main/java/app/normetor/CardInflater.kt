/*
 * Row inflater for the ordinary card list; it forwards the inflater, parent and attach flag to
 * ViewHolderBankCardInfosBinding.inflate.
 */
package app.normetor

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.BankCardInfosBinding as ViewHolderBankCardInfosBinding
object CardInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ViewHolderBankCardInfosBinding> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean) = ViewHolderBankCardInfosBinding.inflate(p1, p2, p3)
}

/*
 * Inflates the same bank-card row layout as CardInflater; the SDD rows differ only in how the
 * adapter binds them.
 */
package app.normetor

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.BankCardInfosBinding as ViewHolderBankCardInfosBinding
object SepaCardInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ViewHolderBankCardInfosBinding> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean) = ViewHolderBankCardInfosBinding.inflate(p1, p2, p3)
}

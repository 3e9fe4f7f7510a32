/*
 * Passes the inflater, the optional parent and the attach flag straight to the generated inflate
 * of the payment-mode screen binding.
 */
package app.normetor

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.NormeTorModeBinding as FragmentNormeTorModeBinding
object SettingsBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentNormeTorModeBinding> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean) = FragmentNormeTorModeBinding.inflate(p1, p2, p3)
}

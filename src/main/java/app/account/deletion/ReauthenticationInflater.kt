/*
 * Supplies ReauthenticationFragment's bindingInflater, forwarding the layout inflater, parent
 * group and attach flag unchanged to ReauthenticationBinding.inflate.
 */
package app.account.deletion

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ReauthenticationBinding

object ReauthenticationInflater : (LayoutInflater, ViewGroup?, Boolean) -> ReauthenticationBinding {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ReauthenticationBinding {
        return ReauthenticationBinding.inflate(p1, p2, p3)
    }

}

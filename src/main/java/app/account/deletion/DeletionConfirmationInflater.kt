/*
 * Adapts DeletionConfirmationBinding.inflate to the function type that bindingInflater expects,
 * passing the inflater, parent and attach flag straight through.
 */
package app.account.deletion

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.DeletionConfirmationBinding

object DeletionConfirmationInflater: (LayoutInflater, ViewGroup?, Boolean) -> DeletionConfirmationBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): DeletionConfirmationBinding {
        return DeletionConfirmationBinding.inflate(p1, p2, p3)
    }
}

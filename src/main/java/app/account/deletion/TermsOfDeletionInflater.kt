/*
 * Gives TermsOfDeletionFragment its bindingInflater by passing all three arguments directly to
 * TermsOfDeletionBinding.inflate.
 */
package app.account.deletion

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TermsOfDeletionBinding

object TermsOfDeletionInflater: (LayoutInflater, ViewGroup?, Boolean) -> TermsOfDeletionBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): TermsOfDeletionBinding {
        return TermsOfDeletionBinding.inflate(p1, p2, p3)
    }

}

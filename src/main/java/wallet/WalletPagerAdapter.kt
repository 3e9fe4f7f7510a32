/*
 * The wallet's two pages: the current tickets, then the tickets still to use. Both share the
 * wallet's translator through its key.
 */
package wallet

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import wallet.fragment.RemainTicketsFragment
import wallet.fragment.TicketsFragment

internal class WalletPagerAdapter(
    fragment: Fragment,
    private val viewModelId: String,
    private val isTutorial: Boolean
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> TicketsFragment.newInstance(viewModelId)
        else -> RemainTicketsFragment.newInstance(viewModelId, isTutorial)
    }
}

/*
 * Pager adapter with exactly two pages: position 0 shows current requests and position 1 shows
 * past requests. Any other position throws IllegalStateException.
 */
package app.documents3

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class RequestsPagerAdapter(
    fragment: Fragment,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> DocumentRequestsFragment.newInstance(DocumentRequestsFragment.RequestTab.CURRENT)
        1 -> DocumentRequestsFragment.newInstance(DocumentRequestsFragment.RequestTab.PAST)
        else -> throw IllegalStateException("Unexpected position $position")
    }
}

/*
 * Holds fragments and their tab titles in two parallel lists filled by addFragment, and serves the
 * page count, pages and titles by index.
 */
package app.itinerary.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class StationPagerAdapter(fm: FragmentManager): FragmentPagerAdapter(fm) {
    private val fragments = arrayListOf<Fragment>()
    private val titles = arrayListOf<String>()
    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun getItem(position: Int): Fragment = fragments[position]



    /**
     * Adding to both lists together keeps them the same length, so getItem and getPageTitle share
     * indexes.
     */
    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }
}

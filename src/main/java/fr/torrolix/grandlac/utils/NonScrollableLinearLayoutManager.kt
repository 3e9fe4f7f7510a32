/*
 * A LinearLayoutManager that refuses scrolling both horizontally and vertically.
 */
package fr.torrolix.grandlac.utils

import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollableLinearLayoutManager : LinearLayoutManager(null) {

    override fun canScrollHorizontally(): Boolean = false

    override fun canScrollVertically(): Boolean = false

}

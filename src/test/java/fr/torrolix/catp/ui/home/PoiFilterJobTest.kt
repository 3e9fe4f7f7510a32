package fr.torrolix.catp.ui.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.AppDriver
import fr.catp.torrolix.vitalis.R
import fr.torrolix.catp.CatpDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PoiFilterJobTest {
    /** Job 10: ticking a POI category in the filter list shows its markers and its chip. */
    @Test
    fun tickingAPoiCategoryShowsItsMarkersAndChip() {
        val home = CatpDriver.startToHome()
        val list = home.findViewById<RecyclerView>(R.id.mapFilterChecklist)
        AppDriver.settle(30_000) { (list.adapter?.itemCount ?: 0) > 1 }
        row(list, R.id.filerName, "Points de vente")!!.performClick()
        val sellers = home.getMapCategoryContainer("around_filter_seller")
        val chips = home.findViewById<RecyclerView>(R.id.filterChipsView)
        assertTrue(AppDriver.settle { sellers.isVisible && row(chips, R.id.filter_text, "Points de vente") != null })
        assertEquals(2, sellers.allMapObjects.size)
    }

    /** The row of [list] whose view [textId] shows [text], scrolled into view at phone size. */
    private fun row(list: RecyclerView, textId: Int, text: String): View? = (0 until list.adapter!!.itemCount).firstNotNullOfOrNull { p ->
        list.scrollToPosition(p)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2340)
        list.findViewHolderForAdapterPosition(p)?.itemView?.takeIf { it.findViewById<TextView>(textId).text.toString() == text }
    }
}

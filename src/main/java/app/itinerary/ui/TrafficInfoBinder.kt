/*
 * Binds one traffic notice row. The type is set as HTML title text and the description is rendered
 * as HTML in a web view. Tapping the title toggles the description.
 */
package app.itinerary.ui

import android.graphics.Color
import android.view.View
import app.binding.BindingViewHolder
import app.ticket.util.toggle
import app.util.setHtmlText
import app.ui.binding2.TrafficInfoForLineBinding as ViewInfoTrafficForLineBinding
import fr.torrolix.catp.repo.model.TrafficInfo

object TrafficInfoBinder : (BindingViewHolder<ViewInfoTrafficForLineBinding>, TrafficInfo, Int) -> Unit {
    override fun invoke(itemHolder: BindingViewHolder<ViewInfoTrafficForLineBinding>, infoTraffic: TrafficInfo, position: Int) {
        with(itemHolder) {
            // A null type becomes empty text instead of leaving the previous row's title.
            binding.tvInfoTraffic.setHtmlText(infoTraffic.type ?: "")

            binding.tvInfoTrafficDescription.setBackgroundColor(Color.TRANSPARENT)
            // A null description loads empty HTML, so a reused row is cleared.
            binding.tvInfoTrafficDescription.loadDataWithBaseURL(null, infoTraffic.description ?: "", "text/html", "UTF-8", null)
            binding.tvInfoTrafficDescription.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

            // Tapping the title shows or hides the description
            binding.tvInfoTraffic.setOnClickListener {
                binding.tvInfoTrafficDescription.toggle()
            }
        }
    }
}

/*
 * Draws the compact strip of steps inside one itinerary card. A step with no line shows a walking
 * icon, and any other step shows its line's short name in the line colour. Every cell except the
 * last shows the after icon. Only the last cell checks whether any step's line has traffic info.
 */
package app.itinerary.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.BindingViewHolder
import app.ui.binding2.ItineraryStepsViewBinding as ViewItinerariesStepsBinding
import app.util.applyTextColor
import app.util.makeInvisible
import app.util.setTextOrHide
import app.util.show
import fr.torrolix.catp.repo.model.Itinerary

class ItinerarySegmentsAdapter(val items: List<Itinerary>)
    : BaseBindingAdapter<ViewItinerariesStepsBinding>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ViewItinerariesStepsBinding>, position: Int) {
        // 1. Get current itinerary segment at this row
        val itinerary = items[position]

        // 2. If no line info → show walking icon
        if (itinerary.line == null) {
            // The bus and walking views are toggled in both branches so a recycled cell shows only
            // one of them.
            holder.binding.itineraryStepBus.makeInvisible()
            holder.binding.itineraryStepWalking.show()
        } else {
            // 3. If line info exists → show line name + color
            holder.binding.itineraryStepBus.show()
            holder.binding.itineraryStepWalking.makeInvisible()
            // The !! holds because this branch runs only when line is non-null.
            holder.binding.itineraryStepBus.setTextOrHide(itinerary.line!!.shortLineName)

            holder.binding.itineraryStepBus.applyTextColor(itinerary.line!!.lineBackground)
        }

        // 4. Show "after" icon if not the last segment
        holder.binding.itineraryStepAfter.visibility =
            if (position < itemCount - 1) View.VISIBLE else View.GONE

        // 5. If last segment → check if any segment has traffic info → show traffic icon
        holder.binding.ivHasInfoTraffic.visibility = View.GONE
        if (position == itemCount - 1) {
            // The scan runs only in the last cell, so the traffic icon is shown once per card: for
            // [walk, line with traffic, walk], only cell 2 shows it.
            items.forEach { itineraryResponse: Itinerary ->
                if (itineraryResponse.line?.trafficInfo?.isNotEmpty() == true) {
                    holder.binding.ivHasInfoTraffic.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun createInflater(position: Int): (LayoutInflater, ViewGroup, Boolean) -> ViewItinerariesStepsBinding =
        ViewItinerariesStepsBinding::inflate
}

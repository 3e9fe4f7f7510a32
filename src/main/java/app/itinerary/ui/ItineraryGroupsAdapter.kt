/*
 * Lists alternative itinerary responses as summary cards, ordered by the arrival time of their
 * last step. updateItineraries replaces and sorts the backing list. onBindViewHolder then fills
 * each card through bindSummary and nests an ItinerarySegmentsAdapter that lays the steps out in a
 * four-column grid. A tap on a card passes its whole response to actionItinerary.
 */
package app.itinerary.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.BindingViewHolder
import app.ui.binding2.ItinerariesViewBinding as ViewItinerariesBinding
import app.util.appContext
import app.util.formatDistance
import app.util.haversineMeters
import app.util.formatDateTime
import fr.torrolix.catp.repo.model.GenericAddress
import fr.torrolix.catp.repo.model.ItineraryResponse
import fr.catp.torrolix.vitalis.R

class ItineraryGroupsAdapter(
    val actionItinerary: (itineraryResponse: ItineraryResponse) -> Unit,
    private val items: MutableList<ItineraryResponse> = mutableListOf()
) : BaseBindingAdapter<ViewItinerariesBinding>() {

    private var address: GenericAddress? = null

    fun setAddress(address: GenericAddress) {
        this.address = address
    }

    // Updates the itineraries list, sorted by arrival time
    fun updateItineraries(itineraries: List<ItineraryResponse>) {
        // The list is cleared in place, so a list handed to the constructor is changed as well;
        // sortedWith is stable, so responses with equal end times keep their input order.
        items.clear()
        items.addAll(itineraries.sortedWith(ItineraryTimeComparator()))
        notifyDataSetChanged()
    }

    // Converts total duration (minutes) to readable string (ex: 1h45 or 55)
    fun formatDuration(duration: Int): String {
        return if (duration < 60) duration.toString()
        else {
            val hours = duration / 60
            val minutes = duration % 60
            hours.toString() + "h" + formatTwoDigits(minutes)
        }
    }

    // Ensures two-digit minutes
    fun formatTwoDigits(value: Int) = if (value < 10) "0$value" else value.toString()

    override fun onBindViewHolder(holder: BindingViewHolder<ViewItinerariesBinding>, position: Int) {
        val itineraryResponse = items[position]

        // Apply alternating background
        if (position % 2 == 0)
            // Even positions (0, 2, …) get background_two_layers and odd ones the second drawable;
            // both branches assign it, so recycled cards switch correctly.
            holder.binding.contentLayout.background =
                ResourcesCompat.getDrawable(appContext.resources,
                    R.drawable.background_two_layers, null)
        else
            holder.binding.contentLayout.background =
                ResourcesCompat.getDrawable(appContext.resources,
                    R.drawable.background_two_layers_second, null)
        bindSummary(holder, itineraryResponse)

        // Set transport steps under summary
        holder.binding.rvItineraryItem.adapter = ItinerarySegmentsAdapter(itineraryResponse.itinerary)
        // A new segments adapter and grid are created on every bind; with four columns, steps wrap
        // after every fourth segment.
        holder.binding.rvItineraryItem.layoutManager =
            GridLayoutManager(holder.binding.rvItineraryItem.context, 4)

        // The listener is replaced on each bind, so a tap reports the response bound to this card.
        holder.binding.clickHolder.setOnClickListener { actionItinerary.invoke(itineraryResponse) }
    }

    // Shows top summary (departure/arrival times, station or walking distance)
    private fun bindSummary(holder: BindingViewHolder<ViewItinerariesBinding>, itineraryResponse: ItineraryResponse
    ) {
        // Departure comes from the first step and arrival from the last; an empty step list gives
        // empty strings.
        val firstItinerary = itineraryResponse.itinerary.firstOrNull()

        holder.binding.tvDepartureTime.text = firstItinerary?.startTime?.let { formatDateTime(it) }.orEmpty()
        holder.binding.tvArrivalTime.text =
            itineraryResponse.itinerary.lastOrNull()?.endTime?.let { formatDateTime(it) }.orEmpty()
        // totalTravelTime is read as minutes, so 105 is shown as 1h45.
        holder.binding.itineraryLineTime.text = formatDuration(itineraryResponse.totalTravelTime)

        firstItinerary?.start?.let { start ->
            val polyline = itineraryResponse.polylines.firstOrNull()
            // first() can't throw here because this let runs only when firstOrNull returned a
            // step.
            val firstStep = itineraryResponse.itinerary.first()

            // If first step is walking and polyline present, show computed distance
            if (firstStep.line == null && polyline != null && polyline.coordinates.size >= 2) {
                val coords = polyline.coordinates
                val meters = firstStep.travelDistance?.toDouble()
                    ?: haversineMeters(
                        coords[0].toDouble(), coords[1].toDouble(),
                        coords.takeLast(2)[0].toDouble(), coords.takeLast(2)[1].toDouble()
                    )
                holder.binding.tvStationName.text =
                    meters.formatDistance() + " - " + firstItinerary.end
            } else {
                // Otherwise, just show the station name
                holder.binding.tvStationName.text = start
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun createInflater(position: Int): (LayoutInflater, ViewGroup, Boolean) -> ViewItinerariesBinding =
        ViewItinerariesBinding::inflate

    // Comparator for sorting by trip end time
    class ItineraryTimeComparator : Comparator<ItineraryResponse> {
        /**
         * Orders by the last step's endTime. compareValues puts null before any value, so
         * responses with no steps or no end time sort first.
         */
        override fun compare(o1: ItineraryResponse, o2: ItineraryResponse): Int {
            val time1 = o1.itinerary.lastOrNull()?.endTime
            val time2 = o2.itinerary.lastOrNull()?.endTime
            return compareValues(time1, time2)
        }
    }
}

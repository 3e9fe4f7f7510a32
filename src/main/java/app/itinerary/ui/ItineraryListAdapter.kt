/*
 * Renders the ordered steps of one itinerary response as a vertical timeline, one row per step.
 * onBindViewHolder sends steps without a line to the walking layout and all others to the transit
 * layout. Each branch hides the other layout's root, so a recycled row shows only one of them. The
 * row's position and its neighbouring steps decide which flags, connectors and end indicators
 * appear. A tap on the traffic icon hands that step's traffic info list to the caller's action,
 * and setItineraries swaps the whole response at once.
 */
package app.itinerary.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.BindingViewHolder
import app.ui.binding2.ViewRvItineraryBinding
import app.util.appContext
import app.util.formatDistance
import app.util.haversineMeters
import app.util.applyTextColor
import app.util.formatTime
import app.util.hide
import app.util.makeInvisible
import app.util.show
import fr.torrolix.catp.repo.model.Itinerary
import fr.torrolix.catp.repo.model.ItineraryResponse
import fr.torrolix.catp.repo.model.TrafficInfo
import fr.torrolix.catp.repo.model.TransportType
import fr.torrolix.catp.repo.model.toLabel
import fr.torrolix.catp.repo.model.toTransportType
import fr.catp.torrolix.vitalis.R

class ItineraryListAdapter(
   val action: (trafficInfo: List<TrafficInfo>) -> Unit,
   items: ItineraryResponse? = null) : BaseBindingAdapter<ViewRvItineraryBinding>() {

    /**
     * Nullable so the adapter can be built empty; getItemCount then reports 0 and onBindViewHolder
     * returns early.
     */
    private var itineraries: ItineraryResponse? = items

    /**
     * Replaces the whole response; notifyDataSetChanged rebinds every visible row because no
     * per-item diff is computed.
     */
    fun setItineraries(itineraries: ItineraryResponse) {
        this.itineraries = itineraries
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = itineraries?.itinerary?.size ?: 0

    override fun onBindViewHolder(holder: BindingViewHolder<ViewRvItineraryBinding>, position: Int) {
        val itinerariesData = itineraries ?: return
        val itinerary = itinerariesData.itinerary[position]
        // previous and next are null at the edges: with three steps, row 0 only gets next (step 1)
        // and row 2 only gets previous (step 1).
        val previous = if (position > 0) itinerariesData.itinerary[position - 1] else null
        val next = if (position < itemCount - 1) itinerariesData.itinerary[position + 1] else null
        val isFirst = position == 0
        val isLast = position == itemCount - 1

        // Any step with a line, whatever its transport type, uses the transit layout.
        if (itinerary.line == null) {
            bindWalkingStep(holder, position, previous, next, isFirst, isLast)
        } else {
            bindBusStep(holder, itinerary, isFirst, isLast)
        }
    }

    // Binds layout for a bus itinerary step
    private fun bindBusStep(holder: BindingViewHolder<ViewRvItineraryBinding>, itinerary: Itinerary, isFirst: Boolean, isLast: Boolean
    ) {
        // The walking root must be hidden because this holder may last have shown a walking step.
        holder.binding.stepWalking.root.hide()
        holder.binding.stepBus.tvDepartureTime.text = formatTime(itinerary.startTime)
        holder.binding.stepBus.tvArrivalTime.text = formatTime(itinerary.endTime)

        // Set correct transport icon and label
        val line = itinerary.line
        holder.binding.stepBus.tvBusLine.text = line?.shortLineName.orEmpty()
        // Train and tram get their own drawables; every other transport type falls back to the bus
        // drawable.
        line?.let {
            holder.binding.stepBus.imBusIcon.setImageDrawable(
                when (it.toTransportType()) {
                    TransportType.TRAIN -> app.util.getDrawable(R.drawable.line_train)
                    TransportType.TRAM -> app.util.getDrawable(R.drawable.line_tram)
                    else -> app.util.getDrawable(R.drawable.line_bus)
                }
            )
            holder.binding.stepBus.tvTransportLabel.text = it.toTransportType().toLabel(appContext)
        }
        holder.binding.stepBus.tvBusLine.applyTextColor(line?.lineBackground)
        holder.binding.stepBus.tvBusDestination.text = line?.destination.orEmpty()

        // Show traffic warning icon if info exists
        val trafficInfoIcon = itinerary.line?.trafficInfo?.firstOrNull()
        // Only the first traffic entry is checked: the icon shows when its id is non-null, and a
        // tap passes the line's full traffic info list, not just that entry.
        holder.binding.stepBus.infoTrafic.apply {
            if (trafficInfoIcon?.id != null) {
                setOnClickListener { action.invoke(itinerary.line!!.trafficInfo!!) }
                show()
            } else hide()
        }

        // Bus vertical step layout visibility (first/last indicators/colors)
        holder.binding.stepBus.root.show()
        // Both branches set the same views so a recycled holder can't keep the other branch's
        // state; the departure station name and flag appear only on the first step.
        if (isFirst) {
            holder.binding.stepBus.imBusIndicatorFirst.show()
            holder.binding.stepBus.tvBusStationFirst.show()
            holder.binding.stepBus.vBusBackgroundFirst.makeInvisible()
            holder.binding.stepBus.imBusDepartureFlag.show()
            holder.binding.stepBus.tvBusStationFirst.text = itinerary.start
        } else {
            holder.binding.stepBus.imBusIndicatorFirst.makeInvisible()
            holder.binding.stepBus.tvBusStationFirst.makeInvisible()
            holder.binding.stepBus.vBusBackgroundFirst.show()
            holder.binding.stepBus.imBusDepartureFlag.hide()
            holder.binding.stepBus.tvBusStationFirst.text = ""
        }
        // The arrival station is written on every row, but the arrival flag and end indicator
        // appear only on the last step.
        holder.binding.stepBus.tvArrivalStation.text = itinerary.end
        if (isLast) {
            holder.binding.stepBus.imBusIndicatorLast.show()
            holder.binding.stepBus.vBusBackgroundLast.makeInvisible()
            holder.binding.stepBus.imBusArrivalFlag.show()
        } else {
            holder.binding.stepBus.imBusIndicatorLast.makeInvisible()
            holder.binding.stepBus.vBusBackgroundLast.show()
            holder.binding.stepBus.imBusArrivalFlag.hide()
        }
    }

    // Binds layout for a walking step
    private fun bindWalkingStep(
        holder: BindingViewHolder<ViewRvItineraryBinding>, position: Int,
        previous: Itinerary?, next: Itinerary?, isFirst: Boolean, isLast: Boolean
    ) {
        // Looks the step up again by position instead of taking it as a parameter, repeating
        // onBindViewHolder's null guard.
        val itinerariesData = itineraries ?: return
        val itinerary = itinerariesData.itinerary[position]
        holder.binding.stepBus.root.hide()
        holder.binding.stepWalking.tvDepartureTime.text = formatTime(itinerary.startTime)
        holder.binding.stepWalking.tvArrivalTime.text = formatTime(itinerary.endTime)
        holder.binding.stepWalking.tvStationName.text = itinerary.start
        holder.binding.stepWalking.tvEndStation.text = itinerary.end
        // From the second row on, the departure type shows the stop label; on the first row the
        // text is emptied and the view hidden.
        holder.binding.stepWalking.tvDepartType.text =
            if (!isFirst) appContext.getString(R.string.itineraires_3_label_stop).also { holder.binding.stepWalking.tvDepartType.show() } else "".also { holder.binding.stepWalking.tvDepartType.hide() }
        // Show/hide walking indicator icons and bus transfer indicators
        holder.binding.stepWalking.imWalkingIndicatorFirst.visibility =
            if (isFirst) View.VISIBLE else View.GONE
        holder.binding.stepWalking.imWalkingIndicatorLast.visibility =
            if (isLast) View.VISIBLE else View.GONE
        // Bus connectors appear only when the neighbouring step has a line, linking this walk to
        // the transit step before or after it.
        holder.binding.stepWalking.vPreviousBusIndicator.visibility =
            if (previous?.line != null && !isFirst) View.VISIBLE else View.GONE
        holder.binding.stepWalking.vNextBusIndicator.visibility =
            if (next?.line != null && !isLast) View.VISIBLE else View.GONE

        holder.binding.stepWalking.root.show()

        // The step's own travelDistance is preferred and is passed to formatDistance as a Double.
        val distanceText: String? = itinerary.travelDistance?.let {
            // Real distance from itinerary data
            it.toDouble().formatDistance()
        }

        // When travelDistance is null, polylines is read at the step's position, so it needs an
        // entry for every such walking step or the lookup throws.
        holder.binding.stepWalking.tvStepDistance.show()
        if (distanceText != null) {
            holder.binding.stepWalking.tvStepDistance.text = distanceText
        } else {
            // Fallback: compute straight-line distance from polyline
            val polyline = itinerariesData.polylines[position]
            val coords = polyline.coordinates
            // coordinates is a flat number list: values [a, b, c, d, e, f] measure a straight line
            // from (a, b) to (e, f), not the length of the path.
            if (coords.size >= 2) {
                val meters = haversineMeters(
                    coords[0].toDouble(), coords[1].toDouble(),
                    coords.takeLast(2)[0].toDouble(), coords.takeLast(2)[1].toDouble()
                )
                holder.binding.stepWalking.tvStepDistance.text = meters.formatDistance()
            } else {
                // Fewer than two values can't form a point, so the distance view is made
                // invisible.
                holder.binding.stepWalking.tvStepDistance.makeInvisible()
            }
        }
    }

    /**
     * Every row inflates the same binding, whatever its position.
     */
    override fun createInflater(position: Int): (LayoutInflater, ViewGroup, Boolean) -> ViewRvItineraryBinding =
        ViewRvItineraryBinding::inflate
}

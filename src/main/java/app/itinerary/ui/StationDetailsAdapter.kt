/*
 * Builds the pages of a station popup, one page per key of the realtime map, or a single
 * empty-state page when the map is empty. Each page takes its line name and color from the first
 * entry of that key's list. It then fills a nested list of departures with a realtime indicator
 * and a list of the traffic notices whose line id matches. The four click callbacks are read only
 * when a button is tapped, so they can be assigned after binding. Each callback receives this
 * station, or an address built from it.
 */
package app.itinerary.ui

import android.graphics.drawable.AnimationDrawable
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BindingAdapter
import app.ui.BindingViewHolder
import app.util.applyTextColor
import app.util.hide
import app.util.show
import app.ui.binding2.StationDetailsPanelBinding as PopupStationDetailsPanelBinding
import fr.torrolix.catp.repo.model.GenericAddress
import fr.torrolix.catp.repo.model.RealtimeData
import fr.torrolix.catp.repo.model.Station
import fr.torrolix.catp.repo.model.TrafficInfo

class StationDetailsAdapter(
    val station: Station,
    val realtimeData: Map<String, List<RealtimeData>>,
    val stationInfoTraffic: List<TrafficInfo>?
) : BaseBindingAdapter<PopupStationDetailsPanelBinding>() {
    /**
     * Callbacks are invoked with safe calls, so a callback left null makes its button do nothing.
     */
    var routeClick: ((Station) -> Unit)? = null
    var addressClick: ((GenericAddress) -> Unit)? = null
    var scheduleClick: ((Station) -> Unit)? = null
    var mapClick: ((Station) -> Unit)? = null


    override fun createInflater(position: Int) = PopupPanelInflater


    override fun onBindViewHolder(holder: BindingViewHolder<PopupStationDetailsPanelBinding>, position: Int) {

        if(!realtimeData.isEmpty()) {

            // The position selects the key at that index in the map's iteration order; with keys
            // A, B and C, position 1 binds B's list.
            val key = realtimeData.keys.toList()[position]

            val lineRealtimeData = realtimeData[key]
            // Only the first entry supplies the line, so an empty list gives a null line and hides
            // the departures list.
            val realTimeDataItem = lineRealtimeData?.getOrNull(0)
            val line = realTimeDataItem?.line

            holder.binding.lineName.text = line?.lineId
            holder.binding.lineName.applyTextColor(line?.getColor())
            if (line == null || lineRealtimeData == null) {
                holder.binding.realtimeData.hide()
            } else {
                holder.binding.realtimeData.show()
                holder.binding.realtimeData.layoutManager = LinearLayoutManager(holder.itemView.context)
                holder.binding.realtimeData.adapter = BindingAdapter(RealtimeLineInflater, lineRealtimeData) { rowHolder, realtimeData, position -> with(rowHolder) {
                    binding.lineDestination.text = realtimeData.destination
                    // Only the last row hides its bottom separator; with 3 departures, row 2 hides
                    // it. The other rows call show explicitly, so a reused row does not keep a
                    // hidden separator.
                    if (position >= lineRealtimeData.size - 1)
                        binding.seperatorBottom.hide()
                    else
                        binding.seperatorBottom.show()

                    if(realtimeData.isRealtime) {
                        binding.imTr.show()

                        (binding.imTr.drawable as? AnimationDrawable)?.apply {
                            // The animation starts only when it is not already running, so
                            // rebinding does not restart it.
                            if (!isRunning)
                                start()
                        }

                    } else {
                        binding.imTr.hide()
                    }
                    binding.lineSchedule.text = realtimeData.schedule
                } }
            }

            if (stationInfoTraffic != null) {
                holder.binding.rvInfoTrafic.show()
                val infoTraficForLine = arrayListOf<TrafficInfo>()
                for (trafficInfo in stationInfoTraffic) {
                    // Notices match on line id, so when line is null, notices with a null line or
                    // a null lineId match as well.
                    if (trafficInfo.line?.lineId == line?.lineId)
                        infoTraficForLine.add(trafficInfo)
                }
                holder.binding.rvInfoTrafic.layoutManager = LinearLayoutManager(holder.itemView.context)
                holder.binding.rvInfoTrafic.adapter = BindingAdapter(TrafficInfoInflater, infoTraficForLine, TrafficInfoBinder)
            } else {
                holder.binding.rvInfoTrafic.hide()
            }
        } else {
            // No realtime data: show the empty-state child
            holder.binding.switcher.displayedChild = 1
            holder.binding.lineName.hide()
        }

        // The station name is shown wrapped in quotes with a space on each side.
        holder.binding.lineStop.text = "\" ${station.name} \""

        holder.binding.imTelvaLix.setOnClickListener { routeClick?.invoke(station) }
        holder.binding.imItinerary.setOnClickListener { addressClick?.invoke(GenericAddress(station)) }
        holder.binding.imFavorites.setOnClickListener { scheduleClick?.invoke(station) }
        holder.binding.imInfoTrafic.setOnClickListener { mapClick?.invoke(station) }
    }

    override fun getItemCount(): Int {
        // An empty map still yields one page, so the empty-state child can be shown.
        return if (realtimeData.isEmpty()) 1 else realtimeData.size
    }
}

/*
 * Shows a list of upcoming passages, one row per RealtimeData, with line badge, station, time, an
 * animated indicator and an optional traffic-info panel. updateData must be called first: it flags
 * the rows whose line has traffic info, stores them in passages and resets expanded so it holds
 * one entry per row. The row listeners then flip that row's expanded entry and ask for a rebind,
 * so onBindViewHolder alone decides whether the panel is visible. Choosing "see info" hands the
 * row's line id to showTraffic.
 */
package app.telvalix

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.itinerary.ui.BaseBindingAdapter
import app.ui.BindingViewHolder
import app.util.applyTextColor
import app.util.hide
import app.util.makeInvisible
import app.util.show
import app.ui.binding2.ItemTelvaLixBinding
import fr.torrolix.catp.repo.model.RealtimeData
import fr.torrolix.catp.repo.model.TrafficInfo

class TelvaLixAdapter(
    private val showTraffic: ((String) -> Unit)? = null,
): BaseBindingAdapter<ItemTelvaLixBinding>() {

    /**
     * Rows to display, replaced whole by updateData; getItemCount reads its size.
     */
    private var passages = emptyList<RealtimeData>()
    /**
     * Panel open or closed per row, at the same index as passages; updateData rebuilds it at the
     * same size.
     */
    private var expanded = mutableListOf<Boolean>()

    override fun onBindViewHolder(holder: BindingViewHolder<ItemTelvaLixBinding>, position: Int) {
        val item = passages[position]

        holder.binding.rvCircleView.applyTextColor(item.line.getColor())
        holder.binding.rvCircleView.text = item.line.lineId
        holder.binding.tvStationName.text = item.destination
        holder.binding.tvTime.text = item.schedule

        if (item.isRealtime) {
            holder.binding.imTr.show()
            val drawable = holder.binding.imTr.drawable
            if (drawable is AnimationDrawable) {
                // Rows are bound again on every notifyItemChanged, so the animation is started
                // only when it is not already running, to avoid restarting it.
                if (!drawable.isRunning) {
                    drawable.start()
                }
            }
        } else {
            holder.binding.imTr.makeInvisible()
        }

        if (item.hasTrafficInfo) {
            holder.binding.ivInfosTraffic.show()
            // The panel state comes from expanded rather than from the view, so a recycled holder
            // shows the state of the row it now displays.
            if (expanded[holder.bindingAdapterPosition]) {
                holder.binding.grTrafficInfo.show()
            } else {
                holder.binding.grTrafficInfo.hide()
            }

            // Tapping anywhere on the row opens the panel, the close image shuts it, and the label
            // forwards the line id.
            holder.binding.root.setOnClickListener {
                expandTrafficInfo(holder, it)
            }

            holder.binding.imClose.setOnClickListener {
                collapseTrafficInfo(holder, it)
            }

            holder.binding.labelSeeInfo.setOnClickListener {
                onLineSelected(item, it)
            }
        } else {
            // Listeners are cleared because holders are reused, so a row without traffic info
            // would otherwise keep the previous row's click handlers.
            holder.binding.ivInfosTraffic.makeInvisible()
            holder.binding.root.setOnClickListener(null)
            holder.binding.imClose.setOnClickListener(null)
            holder.binding.labelSeeInfo.setOnClickListener(null)
            holder.binding.grTrafficInfo.hide()
        }
    }

    private fun expandTrafficInfo(holder: BindingViewHolder<ItemTelvaLixBinding>, view: View) {
        // getOrNull skips the update when the holder's position falls outside expanded; otherwise
        // the flag is set and the rebind shows the panel.
        expanded.getOrNull(holder.bindingAdapterPosition)?.let {
            expanded[holder.bindingAdapterPosition] = true
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }

    private fun collapseTrafficInfo(holder: BindingViewHolder<ItemTelvaLixBinding>, view: View) {
        expanded.getOrNull(holder.bindingAdapterPosition)?.let {
            expanded[holder.bindingAdapterPosition] = false
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }

    private fun onLineSelected(realtimeData: RealtimeData, view: View) {
        showTraffic?.invoke(realtimeData.line.lineId.orEmpty())
    }

    fun updateData(
        realtimeDatas: List<RealtimeData>,
        trafficInfos: List<TrafficInfo>,
    ) {
        // on vérifie si une ligne a un trafficInfo pour la signaler
        val trafficList = trafficInfos.toList()
        val realTimeDataWithTraffic = realtimeDatas.map { data ->
            val index = trafficList.indexOfFirst { data.line.lineId == it.line?.lineId }
            if (index != -1) {
                data.copy(hasTrafficInfo = true)
            } else {
                data
            }
        }.also {
            this.passages = it
        }

        // Every update starts with all panels closed, and the list size matches passages, so the
        // position lookups line up.
        this.expanded = realTimeDataWithTraffic.map { false }.toMutableList()

        // Row count and contents may both change, so the whole list is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return passages.size
    }

    override fun createInflater(viewType: Int): (LayoutInflater, ViewGroup, Boolean) -> ItemTelvaLixBinding {
        return ItemTelvaLixBinding::inflate
    }
}

/*
 * Renders one departure time in an hour row's grid, reading the activity's showDetails flag to
 * decide whether the terminus code follows the minutes.
 */
package fr.torrolix.catp.ui.schedules

import app.ui.binding2.RealtimeItemBinding as TextViewRealtimeItemBinding
import fr.torrolix.catp.repo.model.Schedule
import app.binding.BindingViewHolder

class ScheduleItemRenderer(
    private val activity: SchedulesActivity
) : ((BindingViewHolder<TextViewRealtimeItemBinding>, Schedule, Int) -> Unit) by { holder, item, position ->
    val time = item.time.split(":".toRegex())[1]
    /**
     * Only the minutes are shown, for example "14:05" gives "05", or "05" followed by the terminus
     * code when showDetails is true.
     */
    holder.binding.tvRealtime.text = if (activity.showDetails) time + item.terminusCode else time
    if (holder.binding.tvRealtime.tag == null) holder.binding.tvRealtime.tag = holder.binding.tvRealtime.textColors
    if (item.onDemand) holder.binding.tvRealtime.setTextColor(activity.resources.getColor(fr.catp.torrolix.vitalis.R.color.color_transport_on_demand))
    else (holder.binding.tvRealtime.tag as? android.content.res.ColorStateList)?.let { holder.binding.tvRealtime.setTextColor(it) }
}

/*
 * Binds one list row for a TrafficInfo. The row shows the line id in the line's color, or hides it
 * when the id is missing or a catch-all value, and shows the info's type as the row's text.
 */
package app.solnefen

import android.view.View
import app.ui.binding2.TrafficInfoItemBinding
import fr.torrolix.catp.repo.model.TrafficInfo
import fr.catp.torrolix.vitalis.R
import com.xwray.groupie.viewbinding.BindableItem as ViewBindingItem
import app.util.applyTextColor
import app.util.hide
import app.util.show

class TrafficInfoItem(val trafficInfo: TrafficInfo) : ViewBindingItem<TrafficInfoItemBinding>() {

    companion object {}

    override fun getLayout(): Int {
        return  R.layout.view_trafficinfos_item
    }

    override fun bind(binding: TrafficInfoItemBinding, position: Int) {
        val trafficLine = trafficInfo.line


        var trafficInfoId = trafficInfo.line?.lineId
        // The literal string "null" and "__ALL__" are treated like a missing id, since neither
        // names one line.
        if (trafficInfoId == null ||
            trafficInfoId == "null" ||
            trafficInfoId == "__ALL__"
            ) {
            binding.tvLineNumber.hide()
        }
        else {
            binding.tvLineNumber.show()
            binding.tvLineNumber.text = trafficInfoId
            binding.tvLineNumber.applyTextColor(trafficLine?.getColor())
        }

        binding.tvStationName.text = trafficInfo.type
    }

    override fun initializeViewBinding(view: View): TrafficInfoItemBinding {
        return TrafficInfoItemBinding.bind(view)
    }
}

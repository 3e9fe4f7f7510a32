/*
 * Lists line plans. Each row shows the line's id in the line's colour and the plan name, and gets
 * a download control only when the plan has a URL. Whether a cached file exists for the line
 * decides whether the download icon or the downloaded group is shown. Tapping the name opens the
 * plan, and tapping the download icon calls download; both go through the PlanLineActions passed
 * in.
 */
package app.itinerary.ui

import android.view.View
import app.ui.BindingViewHolder
import app.ui.binding2.ViewPlansLineItemBinding
import app.util.applyTextColor
import app.util.cachedFileForLine
import app.util.hide
import app.util.show
import fr.torrolix.catp.repo.model.PlanLine
import plan.PlanLineActions

class PlanLineAdapter(
   var plans: List<PlanLine>,
   val lineMapFile: PlanLineActions
) : BaseBindingAdapter<ViewPlansLineItemBinding>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ViewPlansLineItemBinding>, position: Int) {
        val line = plans[position]
        // The id badge is filled only when the plan has a line; its text colour comes from that
        // line's hex colour string.
        if (line.line == null) holder.binding.lineIdText.text = ""
        line.line?.let {
            holder.binding.lineIdText.applyTextColor(it.getColor())
            holder.binding.lineIdText.text = it.lineId
        }
        holder.binding.planNameText.text = line.name?.trim()

        // A plan with no URL returns here, so its row gets no download state and no click
        // listeners.
        if(line.url == null) {
            holder.binding.planDownloadIcon.hide()
            holder.binding.group.hide()
            holder.binding.planNameText.setOnClickListener(null)
            holder.binding.planDownloadIcon.setOnClickListener(null)
            return
        }

        // A non-null result from cachedFileForLine counts as downloaded.
        val itemIsDownloaded = cachedFileForLine(line) != null

        if (itemIsDownloaded) {
            holder.binding.planDownloadIcon.hide()
            holder.binding.group.show()
        }
        if (!itemIsDownloaded) {
            holder.binding.planDownloadIcon.show()
            holder.binding.group.hide()
        }

        holder.binding.planNameText.setOnClickListener { onLineMapClick(this, line, it) }
        holder.binding.planDownloadIcon.setOnClickListener { onLineDownloadClick(this,line,holder,it) }
    }

    override fun getItemCount() = plans.size


    override fun createInflater(viewType: Int) = ViewPlansLineItemBinding::inflate

    private fun onLineMapClick(adapter: PlanLineAdapter, f: PlanLine, view: View) {
        adapter.lineMapFile.open(f)
    }

    /**
     * Passes the bound holder along with the plan, so download receives the row that was tapped.
     */
    private fun onLineDownloadClick(adapter: PlanLineAdapter, f: PlanLine, holder:BindingViewHolder<ViewPlansLineItemBinding>, view: View) {
        adapter.lineMapFile.download(f,holder)
    }

}

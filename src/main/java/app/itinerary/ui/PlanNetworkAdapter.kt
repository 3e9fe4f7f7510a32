/*
 * Lists network plans by trimmed name. Plans with a URL also get a download control, and a cached
 * file for the network decides whether the download icon or the downloaded group is shown. Taps go
 * to the optional PlanReseauActions, which opens or downloads the plan; when that is null, taps do
 * nothing.
 */
package app.itinerary.ui

import android.view.View
import app.ui.BindingViewHolder
import app.ui.binding2.ViewPlansReseauItemBinding
import app.util.cachedFileForReseau
import app.util.hide
import app.util.show
import fr.torrolix.catp.repo.model.PlanReseau
import plan.PlanReseauActions

class PlanNetworkAdapter(
     val networkMapFile: PlanReseauActions?,
     var plans: List<PlanReseau>
) : BaseBindingAdapter<ViewPlansReseauItemBinding>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ViewPlansReseauItemBinding>, position: Int) {
        val network = plans[position]
        holder.binding.planNameText.text = network.name?.trim()

        // A plan with no URL stops here, with the download views hidden and both click listeners
        // cleared for it.
        if (network.url == null) {
            holder.binding.planDownloadIcon.hide()
            holder.binding.group.hide()
            holder.binding.planNameText.setOnClickListener(null)
            holder.binding.planDownloadIcon.setOnClickListener(null)
            return
        }

        // A non-null result from cachedFileForReseau counts as downloaded.
        val itemIsDownloaded = cachedFileForReseau(network) != null
        if (itemIsDownloaded) {
            holder.binding.planDownloadIcon.hide()
            holder.binding.group.show()
        }
        if (!itemIsDownloaded) {
            holder.binding.planDownloadIcon.show()
            holder.binding.group.hide()
        }

        // Only the position is captured, and plans is read again at tap time. If plans was
        // reassigned since binding, the tap opens whatever plan is now at that position.
        holder.binding.planNameText.setOnClickListener { onNetworkClick(this,position, it) }
        holder.binding.planDownloadIcon.setOnClickListener { onNetworkDownloadClick(this,network,holder,it) }

    }


    override fun getItemCount() = plans.size


    override fun createInflater(viewType: Int) = ViewPlansReseauItemBinding::inflate


    /**
     * The safe call makes a tap a no-op when networkMapFile is null.
     */
    private fun onNetworkClick(adapter: PlanNetworkAdapter,p: Int, view: View) {
        adapter.networkMapFile?.open(plans[p])
    }

    private fun onNetworkDownloadClick(adapter: PlanNetworkAdapter,p: PlanReseau,holder: BindingViewHolder<ViewPlansReseauItemBinding>, view: View) {
        adapter.networkMapFile?.download(p,holder)
    }

}

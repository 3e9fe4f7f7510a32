/*
 * Serves as SimpleAdapter's binder for the item_network rows in TermsOfDeletionFragment. invoke
 * forwards each holder and item to a private extension that looks up the row's views by id and
 * fills them.
 */
package app.account.deletion

import android.widget.ImageView
import android.widget.TextView
import app.res.ResourceIds
import com.bumptech.glide.Glide
import fr.torrolix.ticket.common.model.NetworkItem
import com.bumptech.glide.request.RequestOptions
import recycler.SimpleViewHolder

/**
 * Binds a network's logo and name into an item of the networks list.
 */
object NetworkItemBinder : (SimpleViewHolder, NetworkItem, Int) -> Unit {

    override fun invoke(holder: SimpleViewHolder, network: NetworkItem, position: Int) {
        holder.bindNetworkItem(network, position)
    }

    private fun SimpleViewHolder.bindNetworkItem(
        network: NetworkItem,
        position: Int
    ) {
        // Network logo
        val networkLogoImageView = itemView.findViewById<ImageView>(ResourceIds.iv_networkLogo)
        // The logo comes from networkTicketImage, and the views are looked up by id on every bind
        // rather than being cached in the holder.
        Glide.with(networkLogoImageView)
            .load(network.networkTicketImage)
            .placeholder(0)
            .circleCrop()
            .apply(RequestOptions.circleCropTransform())
            .into(networkLogoImageView)

        // Network name
        val networkName = itemView.findViewById<TextView>(ResourceIds.tv_networkName)
        networkName.text = network.networkName
    }
}

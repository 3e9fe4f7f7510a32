/*
 * The linked-accounts list of account deletion: one row per network, with its logo, its name and
 * the names of the linked profiles that hold a ticket of that network.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import fr.catp.torrolix.vitalis.R
import fr.torrolix.ticket.common.model.NetworkItem
import fr.torrolix.ticket.common.model.Ticket
import fr.torrolix.ticket.common.model.User

class LinkedAccountNetworksAdapter(
    private val context: Context,
    private val networks: List<NetworkItem>,
    private val users: List<User>,
    private val tickets: List<Ticket>
) : RecyclerView.Adapter<LinkedAccountNetworksAdapter.NetworkHolder>() {

    class NetworkHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logo: ImageView = itemView.findViewById(R.id.iv_networkLogo)
        val name: TextView = itemView.findViewById(R.id.tv_networkName)
        val accounts: TextView = itemView.findViewById(R.id.tv_linkedAccounts)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetworkHolder =
        NetworkHolder(LayoutInflater.from(context).inflate(R.layout.item_network_account, parent, false))

    override fun onBindViewHolder(holder: NetworkHolder, position: Int) {
        val network = networks[position]
        Glide.with(holder.logo)
            .load(network.networkTicketImage)
            .apply(RequestOptions.circleCropTransform())
            .into(holder.logo)
        holder.name.text = network.networkName
        // The profiles that own a ticket of this network.
        val owners = tickets.filter { it.networkId == network.networkId }.mapNotNull { it.userId }.toSet()
        val names = users.filter { it.profileId in owners }.map { it.getFullName() }
        holder.accounts.text = names.joinToString(", ")
        holder.accounts.visibility = if (names.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun getItemCount(): Int = networks.size
}

/*
 * Builds the adapter items for a network's header row and shop row in the wallet ticket list. Each
 * item carries the network as its value and a bind lambda that fills the row's views. The lambda
 * also wires clicks back to the host fragment. Clicks act only when that fragment is a
 * WalletFragment and do nothing otherwise.
 */
package app.util2

import android.graphics.Paint
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import fr.torrolix.ticket.common.model.NetworkItem
import fr.catp.torrolix.vitalis.R
import wallet.fragment.WalletFragment
import adapters.RowItem as AdapterItem

fun createHeaderItem(network: NetworkItem,
                     fragment: Fragment) = AdapterItem(
                    type = 161,
                    layoutId = R.layout.walletui_layout_ticket_list_header,
                    value = network,
                    bind = { _, _ ->
                        itemView.findViewById<ImageView>(R.id.im_title_network).apply {
                            // Glide loads the network's ticket image into this view
                            // asynchronously, with the request scoped to the view passed to with.
                            Glide.with(this)
                                .load(network.networkTicketImage)
                                .into(this)
                        }
                        itemView.findViewById<TextView>(R.id.tv_title_network).apply {
                            text = network.networkName
                            // ORing in the underline flag keeps the paint flags already set.
                            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                            setOnClickListener {
                                // With any other host fragment, the tap does nothing.
                                if (fragment is WalletFragment){
                                    fragment.selectNetwork(network)
                                }
                            }
                        }
                        Unit
                    }
                )


fun createShopItem(network: NetworkItem, fragment: Fragment) = AdapterItem(
    type = 166,
    layoutId = R.layout.walletui_layout_ticket_list_shop,
    value = network,
    bind = { _, _ ->
        itemView.findViewById<Button>(R.id.btn_shop).setOnClickListener {
            // The shop button opens the network's details, again only inside a WalletFragment.
            if (fragment is WalletFragment){
                fragment.showNetworkDetails(network)
            }
        }
        Unit
    }
)

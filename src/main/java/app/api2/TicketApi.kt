/*
 * Declares ticket operations; most return an e_2 of the result, while observeHasTickets returns an
 * l_2 of Boolean, the only return here that is not an e_2.
 */
package app.api2

import com.google.android.gms.maps.model.LatLng
import fr.torrolix.ticket.common.model.Ticket
import fr.torrolix.ticket.common.model.products.ProductType
import fr.torrolix.ticket.service.model.History
import fr.torrolix.ticket.service.model.TicketAttestationResponse
import fr.torrolix.ticket.service.model.VoucherResponse
import java.io.InputStream
import io.reactivex.Observable as e_2
import io.reactivex.Single as l_2

interface TicketApi {
    /**
     * Like getGroupedTickets, this yields the ticket lists in a HashMap keyed by String.
     */
    fun getTicketsByNetwork(networkId: String): e_2<HashMap<String, List<Ticket>>>

    fun getHistory(): e_2<List<History>>

    fun getGroupedTickets(networkId: String): e_2<HashMap<String, List<Ticket>>>

    fun getProductTypes(networkId : String) : e_2<List<ProductType>>

    fun hasTickets(): e_2<Boolean>

    /**
     * Activation takes the ticket and a LatLng position; the variant below also takes a string
     * code.
     */
    fun activateTicket(
        ticket: Ticket,
        latLng: LatLng?
    ): e_2<Ticket>

    fun activateTicketWithCode(
        ticket: Ticket,
        latLng: LatLng?,
        code: String
    ): e_2<Ticket>

    fun observeHasTickets(): l_2<Boolean>

    fun getPrintOrder(historyId: String): e_2<InputStream>

    /**
     * providerId, providerSlug and mediaType may be null; the other three strings are required.
     */
    fun getTicketAttestation(
        ticketId: String,
        providerId: Int?,
        providerSlug: String?,
        mediaType: String?,
        mediaCode: String,
        mediaKey: String
    ): e_2<TicketAttestationResponse>

    fun getUserTickets(userId: String): e_2<List<Ticket>>
    fun redeemVoucher(voucher: String): e_2<VoucherResponse>
}

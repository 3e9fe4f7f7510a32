/*
 * Singleton TicketApi implementation that answers ticket, wallet, history, print and voucher
 * queries by delegating to WalletApi and ShopApi and ending each chain with o(). The
 * grouped-ticket methods request available, in-use and expired lists separately. They then build
 * one HashMap keyed by "toUse", "inUse" and, in the network variant, "expired". Each private put
 * helper mutates and returns the same map it receives. Ticket activation picks a validateTicket
 * call by whether a LatLng is present.
 */
package app.remote

import app.api.ShopApi
import app.api.WalletApi
import app.api2.TicketApi
import app.checkout.flow.RemoteConfig
import app.registry.ServiceRegistry
import com.google.android.gms.maps.model.LatLng
import fr.torrolix.ticket.common.model.Location2D
import fr.torrolix.ticket.common.model.Ticket
import fr.torrolix.ticket.common.model.products.ProductType
import fr.torrolix.ticket.service.model.History
import fr.torrolix.ticket.service.model.HistoryResponse
import fr.torrolix.ticket.service.model.TicketAttestationResponse
import fr.torrolix.ticket.service.model.VoucherResponse
import java.io.InputStream
import ti.e_2
import ti.l_2

object WalletRepository : TicketApi {

    /**
     * Runs after refreshWallet and puts available tickets under "toUse", then merges expired
     * tickets into "inUse", so the result has no "expired" key. Example: available [a], in use
     * [b], expired [c] gives {toUse=[a], inUse=[b, c]}. The in-use step must come before the
     * expired step, because putExpiredTickets reads "inUse" with !!.
     */
    override fun getTicketsByNetwork(networkId: String): e_2<HashMap<String, List<Ticket>>> {
        val walletApi = WalletApi
        val availableTickets = walletApi.getAvailableTickets(networkId)
        val inUseTickets = walletApi.getInUseTickets(networkId)
        val expiredTickets = walletApi.getExpiredTickets(networkId)
        return walletApi.refreshWallet()
                .l(ServiceRegistry.getTertiaryService())
                .awf(availableTickets.h { createToUseMap(it) })
                .c { addInUseTickets(inUseTickets, it) }
                .c { addExpiredTickets(expiredTickets, it) }
                .o()
    }

    /**
     * True when the available-ticket list for RemoteConfig's network id string is non-empty.
     */
    override fun hasTickets(): e_2<Boolean> =
            WalletApi
                    .getAvailableTickets(RemoteConfig.getNetworkIdString())
                    .h { it.isNotEmpty() }
                    .o()

    /**
     * Whatever extractHistory rejects comes back as an empty list.
     */
    override fun getHistory(): e_2<List<History>> =
            ShopApi
                    .getTransactions()
                    .h { extractHistory(it) }
                    .o()

    /**
     * All three lists are requested with RemoteConfig.getNetworkIdString(), not with the networkId
     * argument. Unlike getTicketsByNetwork, there is no refreshWallet step, and expired tickets
     * keep their own key, e.g. {toUse=[a], inUse=[b], expired=[c]}.
     */
    override fun getGroupedTickets(networkId: String): e_2<HashMap<String, List<Ticket>>> {
        val walletApi = WalletApi
        val availableTickets = walletApi.getAvailableTickets(RemoteConfig.getNetworkIdString())
        val inUseTickets = walletApi.getInUseTickets(RemoteConfig.getNetworkIdString())
        val expiredTickets = walletApi.getExpiredTickets(RemoteConfig.getNetworkIdString())
        return availableTickets
                .h { createToUseMapForNetwork(it) }
                .c { addInUseTicketsForNetwork(inUseTickets, it) }
                .c { addExpiredTicketsForNetwork(expiredTickets, it) }
                .o()

    }

    override fun getProductTypes(networkId: String): e_2<List<ProductType>> =
            ShopApi
                    .getProducts(networkId)
                    .h { it }
                    .o()

    /**
     * With a location, the ticket is validated with a Location2D built from its latitude and
     * longitude. Without one, overrodeSecurity is passed as null.
     */
    override fun activateTicket(ticket: Ticket, latLng: LatLng?): e_2<Ticket> = if (latLng != null) {
        WalletApi
                .validateTicket(ticket, Location2D(latLng.latitude, latLng.longitude))
                .o()
    } else {
        WalletApi
                .validateTicket(ticket, overrodeSecurity = null)
                .o()
    }

    /**
     * The code is routed by branch: as the third argument beside the Location2D when a location
     * exists, otherwise as overrodeSecurity.
     */
    override fun activateTicketWithCode(ticket: Ticket, latLng: LatLng?, code: String): e_2<Ticket> =
            if (latLng != null) {
                WalletApi
                        .validateTicket(ticket, Location2D(latLng.latitude, latLng.longitude), code)
                        .o()
            } else {
                WalletApi
                        .validateTicket(ticket, overrodeSecurity = code)
                        .o()
            }

    /**
     * After refreshWallet, checkNoInUse turns the available list into the result. The value is
     * therefore true only when both the available and in-use lists are empty. Both lists are
     * requested here without a network id.
     */
    override fun observeHasTickets(): l_2<Boolean> {
        val walletApi = WalletApi
        return walletApi.refreshWallet()
                .awf(walletApi.getAvailableTickets())
                .c { checkNoInUse(it) }
    }

    override fun getPrintOrder(historyId: String): e_2<InputStream> =
            ShopApi
                    .getPrintOrder(historyId)
                    .h { it }
                    .o()

    override fun getTicketAttestation(ticketId: String, providerId: Int?, providerSlug: String?,
                                      mediaType: String?, mediaCode: String, mediaKey: String):
            e_2<TicketAttestationResponse> =
            WalletApi
                    .getTicketAttestation(ticketId, providerId, providerSlug, mediaType, mediaCode, mediaKey)
                    .o()

    override fun getUserTickets(userId: String): e_2<List<Ticket>> {
        return WalletApi.getUserTickets(userId)
                .h { it }
                .o()
    }

    override fun redeemVoucher(voucher: String)
            : e_2<VoucherResponse> {
        return ShopApi.redeemVoucher(voucher)
                .h { it }
                .o()
    }

    /**
     * Returns awb()?.a() only when awd() is true. A false awd(), a null awb() or a null a() each
     * give an empty list.
     */
    private fun extractHistory(historyResponse: HistoryResponse): List<History> =
            if (historyResponse.awd()) {
                historyResponse.awb()?.a() ?: emptyList()
            } else {
                emptyList()
            }

    private fun addExpiredTickets(expired: l_2<List<Ticket>>, map: HashMap<String, List<Ticket>>) =
            expired.h { putExpiredTickets(it, map) }

    private fun addInUseTickets(inUse: l_2<List<Ticket>>, map: HashMap<String, List<Ticket>>) =
            inUse.h { putInUseTickets(it, map) }

    /**
     * A new map per call, so separate requests never share entries.
     */
    private fun createToUseMap(toUseTickets: List<Ticket>): HashMap<String, List<Ticket>> {
        val map = HashMap<String, List<Ticket>>()
        map["toUse"] = toUseTickets
        return map
    }

    /**
     * Used only by getGroupedTickets, whose expired helper stores under "expired" instead of
     * merging.
     */
    private fun addExpiredTicketsForNetwork(expired: l_2<List<Ticket>>, map: HashMap<String, List<Ticket>>) =
            expired.h { putExpiredTicketsForNetwork(it, map) }

    private fun addInUseTicketsForNetwork(inUse: l_2<List<Ticket>>, map: HashMap<String, List<Ticket>>) =
            inUse.h { putInUseTicketForNetwork(it, map) }

    private fun createToUseMapForNetwork(toUseTickets: List<Ticket>): HashMap<String, List<Ticket>> {
        val map = HashMap<String, List<Ticket>>()
        map["toUse"] = toUseTickets
        return map
    }

    private fun putInUseTicketForNetwork(inUseTickets: List<Ticket>, ticketMap: HashMap<String, List<Ticket>>): HashMap<String, List<Ticket>> {
        ticketMap["inUse"] = inUseTickets
        return ticketMap
    }

    private fun putExpiredTicketsForNetwork(expiredTickets: List<Ticket>, ticketMap: HashMap<String, List<Ticket>>): HashMap<String, List<Ticket>> {
        ticketMap["expired"] = expiredTickets
        return ticketMap
    }

    private fun putInUseTickets(inUseTickets: List<Ticket>, ticketMap: HashMap<String, List<Ticket>>): HashMap<String, List<Ticket>> {
        ticketMap["inUse"] = inUseTickets
        return ticketMap
    }

    // Expired tickets are appended to the in-use list rather than stored separately
    private fun putExpiredTickets(expiredTickets: List<Ticket>, ticketMap: HashMap<String, List<Ticket>>): HashMap<String, List<Ticket>> {
        // The !! throws if "inUse" was not put first. With inUse [b] and expired [c], the entry is
        // replaced by the new list [b, c].
        ticketMap["inUse"] = ticketMap["inUse"]!! + expiredTickets
        return ticketMap
    }

    /**
     * A non-empty available list short-circuits to l_2.g(false) without querying in-use tickets.
     * Only an empty available list leads to the in-use query, whose emptiness becomes the result.
     */
    private fun checkNoInUse(tickets: List<Ticket>): l_2<Boolean> =
            if (tickets.isEmpty()) {
                WalletApi
                        .getInUseTickets()
                        .h { list -> list.isEmpty() }
            } else {
                l_2.g(false)
            }
}

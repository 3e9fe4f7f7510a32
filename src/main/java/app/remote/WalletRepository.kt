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
import io.reactivex.Observable as e_2
import io.reactivex.Single as l_2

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
                .subscribeOn(ServiceRegistry.getTertiaryService())
                .andThen(availableTickets.map { createToUseMap(it) })
                .flatMap { addInUseTickets(inUseTickets, it) }
                .flatMap { addExpiredTickets(expiredTickets, it) }
                .toObservable()
    }

    /**
     * True when the available-ticket list for RemoteConfig's network id string is non-empty.
     */
    override fun hasTickets(): e_2<Boolean> =
            WalletApi
                    .getAvailableTickets(RemoteConfig.networkIdString)
                    .map { it.isNotEmpty() }
                    .toObservable()

    /**
     * Whatever extractHistory rejects comes back as an empty list.
     */
    override fun getHistory(): e_2<List<History>> =
            ShopApi
                    .getTransactions()
                    .map { extractHistory(it) }
                    .toObservable()

    /**
     * All three lists are requested with RemoteConfig.networkIdString, not with the networkId
     * argument. Unlike getTicketsByNetwork, there is no refreshWallet step, and expired tickets
     * keep their own key, e.g. {toUse=[a], inUse=[b], expired=[c]}.
     */
    override fun getGroupedTickets(networkId: String): e_2<HashMap<String, List<Ticket>>> {
        val walletApi = WalletApi
        val availableTickets = walletApi.getAvailableTickets(RemoteConfig.networkIdString)
        val inUseTickets = walletApi.getInUseTickets(RemoteConfig.networkIdString)
        val expiredTickets = walletApi.getExpiredTickets(RemoteConfig.networkIdString)
        return availableTickets
                .map { createToUseMapForNetwork(it) }
                .flatMap { addInUseTicketsForNetwork(inUseTickets, it) }
                .flatMap { addExpiredTicketsForNetwork(expiredTickets, it) }
                .toObservable()

    }

    override fun getProductTypes(networkId: String): e_2<List<ProductType>> =
            ShopApi
                    .getProducts(networkId)
                    .map { it }
                    .toObservable()

    /**
     * With a location, the ticket is validated with a Location2D built from its latitude and
     * longitude. Without one, overrodeSecurity is passed as null.
     */
    override fun activateTicket(ticket: Ticket, latLng: LatLng?): e_2<Ticket> = if (latLng != null) {
        WalletApi
                .validateTicket(ticket, Location2D(latLng.latitude, latLng.longitude))
                .toObservable()
    } else {
        WalletApi
                .validateTicket(ticket, qrCode = null)
                .toObservable()
    }

    /**
     * The code is routed by branch: as the third argument beside the Location2D when a location
     * exists, otherwise as overrodeSecurity.
     */
    override fun activateTicketWithCode(ticket: Ticket, latLng: LatLng?, code: String): e_2<Ticket> =
            if (latLng != null) {
                WalletApi
                        .validateTicket(ticket, Location2D(latLng.latitude, latLng.longitude), code)
                        .toObservable()
            } else {
                WalletApi
                        .validateTicket(ticket, qrCode = code)
                        .toObservable()
            }

    /**
     * After refreshWallet, checkNoInUse turns the available list into the result. The value is
     * therefore true only when both the available and in-use lists are empty. Both lists are
     * requested here without a network id.
     */
    override fun observeHasTickets(): l_2<Boolean> {
        val walletApi = WalletApi
        return walletApi.refreshWallet()
                .andThen(walletApi.getAvailableTickets())
                .flatMap { checkNoInUse(it) }
    }

    override fun getPrintOrder(historyId: String): e_2<InputStream> =
            ShopApi
                    .getPrintOrder(historyId)
                    .map { it }
                    .toObservable()

    override fun getTicketAttestation(ticketId: String, providerId: Int?, providerSlug: String?,
                                      mediaType: String?, mediaCode: String, mediaKey: String):
            e_2<TicketAttestationResponse> =
            WalletApi
                    .getTicketAttestation(ticketId, providerId, providerSlug, mediaType, mediaCode, mediaKey)
                    .toObservable()

    override fun getUserTickets(userId: String): e_2<List<Ticket>> {
        return WalletApi.getUserTickets(userId)
                .map { it }
                .toObservable()
    }

    override fun redeemVoucher(voucher: String)
            : e_2<VoucherResponse> {
        return ShopApi.redeemVoucher(voucher)
                .map { it }
                .toObservable()
    }

    /**
     * Returns data?.history only when the response passes the hasNoError gate. A failing response, a
     * null data or a null history each give an empty list.
     */
    private fun extractHistory(historyResponse: HistoryResponse): List<History> =
            if (historyResponse.hasNoError) {
                historyResponse.data?.history ?: emptyList()
            } else {
                emptyList()
            }

    private fun addExpiredTickets(expired: l_2<List<Ticket>>, map: HashMap<String, List<Ticket>>) =
            expired.map { putExpiredTickets(it, map) }

    private fun addInUseTickets(inUse: l_2<List<Ticket>>, map: HashMap<String, List<Ticket>>) =
            inUse.map { putInUseTickets(it, map) }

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
            expired.map { putExpiredTicketsForNetwork(it, map) }

    private fun addInUseTicketsForNetwork(inUse: l_2<List<Ticket>>, map: HashMap<String, List<Ticket>>) =
            inUse.map { putInUseTicketForNetwork(it, map) }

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
                        .map { list -> list.isEmpty() }
            } else {
                l_2.just(false)
            }
}

/*
 * Keeps a local address history in addressHistoryStore and exposes it as streams scheduled with
 * rj.awb_2.awc(). Saving stamps an entry with the current time, removal matches on description,
 * and searches map stored entries to GenericAddress. getHistoryMatches removes an address before
 * running the search again, so the list returned is read after the removal.
 */
package app.repository

import app.model2.HistoryService
import config.getAppContext
import fr.torrolix.catp.ScoopApplication
import fr.torrolix.catp.repo.model.GenericAddress
import storage.AddressHistoryEntry
import java.util.Date

object AddressRepositoryV2 : HistoryService {
    override fun getHistory(): ti.awc_2 {
        // Despite the method's name, this stream empties the whole history store.
        return ti.awc_2.e { clearAddressStore() }.l(rj.awb_2.awc())
    }

    /**
     * A non-null query is wrapped in % wildcards, and stationsOnly adds the around_label_stop
     * argument. With no query, the method returns the recent entries or every entry.
     */
    override fun getSearchHistory(query: String?, stationsOnly: Boolean): ti.e_2<List<GenericAddress>> {
        return (if (query != null) {
            if (stationsOnly) {
                ScoopApplication.instance.database().addressHistoryStore()
                    .filtered("%$query%", "around_label_stop")
            } else {
                ScoopApplication.instance.database().addressHistoryStore()
                    .filtered("%$query%")
            }
        } else {
            if (stationsOnly) {
                ScoopApplication.instance.database().addressHistoryStore().recent("around_label_stop")
            } else {
                ScoopApplication.instance.database().addressHistoryStore().all()
            }
        }).d(rj.awb_2.awc()).a { toAddresses(it) }
            .f()
    }

    override fun getHistoryAddress(address: GenericAddress): ti.e_2<GenericAddress> {
        return ti.e_2.O {
            saveAddress(address)
        }.t0(rj.awb_2.awc())
    }

    override fun getHistoryMatches(address: GenericAddress, query: String?): ti.e_2<List<GenericAddress>> {
        return ti.awc_2.e {
            deleteAddress(address)
        }.awe(getSearchHistory(query))
            .t0(rj.awb_2.awc())
    }

    private fun clearAddressStore() {
        getAppContext().database().addressHistoryStore().clearAll()
    }

    private fun deleteAddress(hint: GenericAddress) {
        ScoopApplication.instance.database().addressHistoryStore()
            .removeByDescription(hint.description)
    }

    private fun toAddresses(it: List<AddressHistoryEntry>): List<GenericAddress> {
        return it.map(::GenericAddress)
    }

    /**
     * The entry stores the address's primaryCategory in its second field, plus the current time in
     * milliseconds. The GenericAddress returned is built from the stored entry.
     */
    private fun saveAddress(hint: GenericAddress): GenericAddress {
        return AddressHistoryEntry(
            hint.description, hint.primaryCategory,
            hint.toAddress, hint.remark, hint.address,
            hint.addressCategory, Date().time
        ).apply {
            ScoopApplication.instance.database().addressHistoryStore().store(this)
        }.let(::GenericAddress)
    }
}

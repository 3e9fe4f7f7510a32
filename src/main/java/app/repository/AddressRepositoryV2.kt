/*
 * Keeps a local address history in addressHistoryStore and exposes it as streams scheduled with
 * rj.awb_2.awc(). Saving stamps an entry with the current time, removal matches on description,
 * and searches map stored entries to GenericAddress. getHistoryMatches removes an address before
 * running the search again, so the list returned is read after the removal.
 */
package app.repository

import app.model2.HistoryService
import fr.torrolix.catp.ScoopApplication.Companion.getInstance as getAppContext
import fr.torrolix.catp.ScoopApplication
import fr.torrolix.catp.repo.model.GenericAddress
import entity.AddressHistoryEntry
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.Date

object AddressRepositoryV2 : HistoryService {
    override fun getHistory(): Completable {
        // Despite the method's name, this stream empties the whole history store.
        return Completable.fromCallable { clearAddressStore() }.subscribeOn(Schedulers.io())
    }

    /**
     * A non-null query is wrapped in % wildcards, and stationsOnly adds the around_label_stop
     * argument. With no query, the method returns the recent entries or every entry.
     */
    override fun getSearchHistory(query: String?, stationsOnly: Boolean): Observable<List<GenericAddress>> {
        return (if (query != null) {
            if (stationsOnly) {
                ScoopApplication.instance.database().addressHistoryStore()
                    .searchByType("%$query%", "around_label_stop")
            } else {
                ScoopApplication.instance.database().addressHistoryStore()
                    .search("%$query%")
            }
        } else {
            if (stationsOnly) {
                ScoopApplication.instance.database().addressHistoryStore().getByType("around_label_stop")
            } else {
                ScoopApplication.instance.database().addressHistoryStore().getAll()
            }
        }).subscribeOn(Schedulers.io()).map { toAddresses(it) }
            .toObservable()
    }

    override fun getHistoryAddress(address: GenericAddress): Observable<GenericAddress> {
        return Observable.fromCallable {
            saveAddress(address)
        }.subscribeOn(Schedulers.io())
    }

    override fun getHistoryMatches(address: GenericAddress, query: String): Observable<List<GenericAddress>> {
        return Completable.fromCallable {
            deleteAddress(address)
        }.andThen(getSearchHistory(query))
            .subscribeOn(Schedulers.io())
    }

    private fun clearAddressStore() {
        getAppContext().database().addressHistoryStore().clear()
    }

    private fun deleteAddress(hint: GenericAddress) {
        ScoopApplication.instance.database().addressHistoryStore()
            .remove(hint.stopId)
    }

    private fun toAddresses(it: List<AddressHistoryEntry>): List<GenericAddress> {
        return it.map(::GenericAddress)
    }

    /**
     * The entry stores the address's department code in its second field, plus the current time in
     * milliseconds. The GenericAddress returned is built from the stored entry.
     */
    private fun saveAddress(hint: GenericAddress): GenericAddress {
        return AddressHistoryEntry(
            hint.stopId, hint.stopDepartmentCode,
            hint.name, hint.latitude, hint.longitude,
            hint.type, Date().time
        ).apply {
            ScoopApplication.instance.database().addressHistoryStore().save(this)
        }.let(::GenericAddress)
    }
}

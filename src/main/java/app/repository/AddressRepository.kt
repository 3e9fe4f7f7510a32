/*
 * Stores, searches and removes picked places in the local pickPlaceStore and exposes each
 * operation as a stream scheduled with rj.awb_2.awc(). Saving builds a PickPlace stamped with the
 * current city code and time, removal matches on description, and searches map the stored places
 * to GenericAddress. searchAddresses runs a deletion first and then a fresh search, so the list
 * returned is read after the removal.
 */
package app.repository

import app.model2.AddressService
import app.util.LocalStorage
import fr.torrolix.catp.ScoopApplication.Companion.getInstance as getAppContext
import fr.torrolix.catp.ScoopApplication
import fr.torrolix.catp.repo.model.GenericAddress
import db.SavedAddress as PickPlace
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.Date

object AddressRepository : AddressService {
    override fun searchAddresses(address: GenericAddress, query: String): Observable<List<GenericAddress>> {
        return Completable.fromCallable {
            deleteAddress(address)
        }.andThen(getSearchFavorite(query))
            .subscribeOn(Schedulers.io())
    }

    override fun getAddressDetails(address: GenericAddress): Observable<GenericAddress> {
        return Observable.fromCallable {
            saveAddress(address)
        }.subscribeOn(Schedulers.io())
    }

    override fun getFavorites(): Completable {
        // Despite the method's name, this stream empties the whole store.
        return Completable.fromCallable {
            clearAddressStore()
        }.subscribeOn(Schedulers.io())
    }

    /**
     * A non-null query is wrapped in % wildcards before filtering, and stationsOnly adds the
     * around_label_stop argument. With no query, stationsOnly gives the recent entries and
     * otherwise every stored place is returned.
     */
    override fun getSearchFavorite(query: String?, stationsOnly: Boolean): Observable<List<GenericAddress>> {
        return (if (query != null) {
            if (stationsOnly) {
                ScoopApplication.instance.database().pickPlaceStore().searchByType("%$query%", "around_label_stop")
            } else {
                ScoopApplication.instance.database().pickPlaceStore().search("%$query%")
            }
        } else {
            if (stationsOnly) {
                ScoopApplication.instance.database().pickPlaceStore().getByType("around_label_stop")
            } else {
                ScoopApplication.instance.database().pickPlaceStore().getAll()
            }
        }).subscribeOn(Schedulers.io()).map { toAddresses(it) }.toObservable()
    }

    /**
     * Reaches the database through getAppContext(), while the other operations use
     * ScoopApplication.instance.
     */
    private fun clearAddressStore() {
        getAppContext().database().pickPlaceStore().clear()
    }

    private fun deleteAddress(hint: GenericAddress) {
        ScoopApplication.instance.database().pickPlaceStore().remove(hint.stopId)
    }

    private fun toAddresses(it: List<PickPlace>): List<GenericAddress> {
        return it.map(::GenericAddress)
    }

    /**
     * The stored entry takes LocalStorage.general.cityCode and the current time in milliseconds.
     * The GenericAddress returned is built from that stored entry, not from the input.
     */
    private fun saveAddress(hint: GenericAddress): GenericAddress {
        return PickPlace(
            hint.stopId, LocalStorage.department.code,
            hint.name, hint.latitude, hint.longitude,
            hint.type, Date().time
        ).apply {
            ScoopApplication.instance.database().pickPlaceStore().save(this)
        }.let(::GenericAddress)
    }
}

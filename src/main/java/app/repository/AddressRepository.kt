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
import config.getAppContext
import fr.torrolix.catp.ScoopApplication
import fr.torrolix.catp.repo.model.GenericAddress
import storage.PickPlace
import java.util.Date

object AddressRepository : AddressService {
    override fun searchAddresses(address: GenericAddress, query: String?): ti.e_2<List<GenericAddress>> {
        return ti.awc_2.e {
            deleteAddress(address)
        }.awe(getSearchFavorites(query))
            .t0(rj.awb_2.awc())
    }

    override fun getAddressDetails(address: GenericAddress): ti.e_2<GenericAddress> {
        return ti.e_2.O {
            saveAddress(address)
        }.t0(rj.awb_2.awc())
    }

    override fun getFavorites(): ti.awc_2 {
        // Despite the method's name, this stream empties the whole store.
        return ti.awc_2.e {
            clearAddressStore()
        }.l(rj.awb_2.awc())
    }

    /**
     * A non-null query is wrapped in % wildcards before filtering, and stationsOnly adds the
     * around_label_stop argument. With no query, stationsOnly gives the recent entries and
     * otherwise every stored place is returned.
     */
    override fun getSearchFavorites(query: String?, stationsOnly: Boolean): ti.e_2<List<GenericAddress>> {
        return (if (query != null) {
            if (stationsOnly) {
                ScoopApplication.instance.database().pickPlaceStore().filtered("%$query%", "around_label_stop")
            } else {
                ScoopApplication.instance.database().pickPlaceStore().filtered("%$query%")
            }
        } else {
            if (stationsOnly) {
                ScoopApplication.instance.database().pickPlaceStore().recent("around_label_stop")
            } else {
                ScoopApplication.instance.database().pickPlaceStore().all()
            }
        }).d(rj.awb_2.awc()).a { toAddresses(it) }.f()
    }

    /**
     * Reaches the database through getAppContext(), while the other operations use
     * ScoopApplication.instance.
     */
    private fun clearAddressStore() {
        getAppContext().database().pickPlaceStore().clearAll()
    }

    private fun deleteAddress(hint: GenericAddress) {
        ScoopApplication.instance.database().pickPlaceStore().removeByDescription(hint.description)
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
            hint.description, LocalStorage.general.cityCode,
            hint.toAddress, hint.remark, hint.address,
            hint.addressCategory, Date().time
        ).apply {
            ScoopApplication.instance.database().pickPlaceStore().store(this)
        }.let(::GenericAddress)
    }
}

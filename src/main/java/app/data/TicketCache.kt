/*
 * Contract with the same shape as TicketStore, but every operation saves, removes or returns
 * AddressHistoryEntry values.
 */
package app.data

import io.reactivex.Maybe as ObservableRequest
import entity.AddressHistoryEntry

interface TicketCache {
    fun save(vararg entities: AddressHistoryEntry)

    fun remove(id: String)

    fun clear()

    fun getAll(): ObservableRequest<List<AddressHistoryEntry>>

    fun getByType(type: String): ObservableRequest<List<AddressHistoryEntry>>

    fun search(query: String): ObservableRequest<List<AddressHistoryEntry>>

    /**
     * Takes both a free-text query and a type, where search and getByType each take only one.
     */
    fun searchByType(query: String, type: String): ObservableRequest<List<AddressHistoryEntry>>
}

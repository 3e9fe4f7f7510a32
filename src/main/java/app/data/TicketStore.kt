/*
 * Contract for storing Ticket2 entities: save takes zero or more through vararg, remove works by
 * id, and every query returns an ObservableRequest of a list.
 */
package app.data

import io.reactivex.Maybe as ObservableRequest
import db.SavedAddress as Ticket2

interface TicketStore {
    fun save(vararg entities: Ticket2)

    fun remove(id: String)

    fun clear()

    fun getAll(): ObservableRequest<List<Ticket2>>

    fun getByType(type: String): ObservableRequest<List<Ticket2>>

    fun search(query: String): ObservableRequest<List<Ticket2>>

    fun searchByType(query: String, type: String): ObservableRequest<List<Ticket2>>
}

/*
 * Abstract database type extending d0_2 that exposes accessors for the ticket store, the ticket
 * cache and the item store.
 */
package fr.torrolix.catp.repo.database

import c2.d0_2
import app.data.ItemStore
import app.data.TicketCache
import app.data.TicketStore

abstract class ScoopDatabase : d0_2() {
    abstract fun ticketStore(): TicketStore
    abstract fun ticketCache(): TicketCache
    abstract fun itemStore(): ItemStore
}

/*
 * Abstract database type extending d0_2 that exposes accessors for the ticket store, the ticket
 * cache and the item store.
 */
package fr.torrolix.catp.repo.database

import androidx.room.RoomDatabase
import app.data.ItemStore
import app.data.TicketCache
import app.data.TicketStore

abstract class ScoopDatabase : RoomDatabase() {
    abstract fun pickPlaceStore(): TicketStore
    abstract fun addressHistoryStore(): TicketCache
    abstract fun stationDao(): ItemStore
}

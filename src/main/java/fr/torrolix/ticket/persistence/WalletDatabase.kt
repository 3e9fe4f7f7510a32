/*
 * Declares an abstract database extending d0_2 that exposes wallet, validation, orb and blueprint
 * data-access objects, which a concrete subclass must supply.
 */
package fr.torrolix.ticket.persistence

import app.data.dao.BlueprintDaoApi
import app.data.dao.OrbDaoApi
import app.data.dao.ValidationDaoApi
import dao.TicketDao
import androidx.room.RoomDatabase as d0_2

abstract class WalletDatabase : d0_2() {
    abstract fun getTicketDao(): TicketDao
    abstract fun getValidationDao(): ValidationDaoApi
    abstract fun getOrbDao(): OrbDaoApi
    abstract fun getBlueprintDao(): BlueprintDaoApi
}

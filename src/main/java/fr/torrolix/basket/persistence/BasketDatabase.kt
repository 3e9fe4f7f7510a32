/*
 * The basket's Room database (torrolix_basket_db): one shop_item table of basket lines.
 */
package fr.torrolix.basket.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import basket2.BasketEntity
import basket2.BasketRepository

@Database(entities = [BasketEntity::class], version = 1)
abstract class BasketDatabase : RoomDatabase() {
    abstract fun dao(): BasketRepository
}

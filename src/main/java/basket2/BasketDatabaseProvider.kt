/*
 * Lazily builds the single BasketDatabase named torrolix_basket_db and hands that same instance to
 * every caller. The lock makes sure only one thread runs the first build.
 */
package basket2

import android.content.Context

import androidx.room.Room

import fr.torrolix.basket.persistence.BasketDatabase

internal object BasketDatabaseProvider {

    private val lock = Object()
    var cachedDatabase: BasketDatabase? = null

    fun getDatabase(appContext: Context): BasketDatabase {
        synchronized(lock) {
            if (cachedDatabase == null) {
                cachedDatabase = Room.databaseBuilder(appContext, BasketDatabase::class.java, "torrolix_basket_db").fallbackToDestructiveMigration().build()
            }

            return cachedDatabase!!
        }
  }
}

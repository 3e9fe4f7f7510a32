/*
 * Room access to the `orbs` table (implemented by OrbDao_Impl).
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Single
import ticket.data.OrbsEntity

@Dao
interface OrbDaoApi {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: List<OrbsEntity>): Completable

    @Query("SELECT * FROM orbs")
    fun getAll(): Single<List<OrbsEntity>>
}

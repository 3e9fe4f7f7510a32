/*
 * Room access to the `blueprints` table (implemented by BlueprintDao_Impl).
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Single
import ticket.data.BlueprintEntity

@Dao
interface BlueprintDaoApi {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: List<BlueprintEntity>): Completable

    @Query("SELECT * FROM blueprints")
    fun getAll(): Single<List<BlueprintEntity>>
}

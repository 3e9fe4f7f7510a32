/*
 * Room access to the `validations` table of offline validations waiting to be sent (implemented by
 * ValidationDao_Impl).
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Single
import ticket.data.ValidationEntity

@Dao
interface ValidationDaoApi {
    @Delete
    fun delete(item: ValidationEntity): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: ValidationEntity): Completable

    @Query("SELECT * FROM validations")
    fun getAll(): Single<List<ValidationEntity>>
}

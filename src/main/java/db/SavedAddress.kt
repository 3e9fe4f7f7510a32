/*
 * An address the user saved as a favourite (table DBAddressFavorite), stamped with the time it
 * was saved.
 */
package db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "DBAddressFavorite")
data class SavedAddress(
    @PrimaryKey val stopId: String,
    val stopDepartmentCode: String,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val type: String,
    val timeStamp: Long
)

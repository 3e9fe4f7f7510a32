/*
 * A station kept in the local database (table DBStation), so the map still has its stops offline.
 */
package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "DBStation")
data class Item(
    @PrimaryKey val stopId: String,
    val stopDepartmentCode: String,
    val name: String,
    val latitude: Double,
    val longitude: Double
)

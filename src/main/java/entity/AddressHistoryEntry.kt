/*
 * An address the user searched for (table DBAddressHistory), stamped with the time of the search.
 */
package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "DBAddressHistory")
data class AddressHistoryEntry(
    @PrimaryKey val stopId: String,
    val stopDepartmentCode: String,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val type: String,
    val timeStamp: Long
)

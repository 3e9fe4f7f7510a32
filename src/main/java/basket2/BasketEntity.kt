/*
 * Room entity for the shop_item table. It holds one row per basket entry, keyed by the item's
 * unique id, with its quantity and the ShopItem stored as JSON through ShopItemSerializer.
 */
package basket2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import fr.torrolix.ticket.common.model.products.ShopItem

@Entity(tableName = "shop_item")
class BasketEntity {
    @ColumnInfo(name = "key_id")
    @PrimaryKey
    lateinit var shopItemUniqueId: String

    @ColumnInfo(name = "quantity")
    var quantity : Int = 0

    @ColumnInfo(name = "shop_item")
    @TypeConverters(
        ShopItemSerializer::class
    )
    var shopItem: ShopItem? = null
}

/*
 * Converts the ShopItem column of the basket table to and from JSON text for Room. Reading goes
 * through Gson and writing through JsonUtils. A null input reads back as null, and so does a
 * string that fails to parse, after the error is logged.
 */
package basket2

import androidx.room.TypeConverter

import com.google.gson.Gson

import util.ErrorLogger
import util.JsonUtils

import fr.torrolix.ticket.common.model.products.ShopItem

/**
 * Serializer d'un shop item.
 */
class ShopItemSerializer {

    /**
     * Désérialisation d'une chaîne JSON en shop item
     */
    @TypeConverter
    fun fromJson(json: String?): ShopItem? {
        try {
            json?.let {
                val toRet = Gson().fromJson(json, ShopItem::class.java)
                return toRet
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, "TicketWallet")
        }
        return null
    }

    /**
     * Serialization from shop item to json value
     */
    @TypeConverter
    fun toJson(item: ShopItem?): String? = JsonUtils.toJson(item)
}

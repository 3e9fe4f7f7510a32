/*
 * Converts wallet model values to JSON strings and back with Gson, so they can be kept in text
 * columns. Each model has a writer and a reader. Every reader returns null for null input. Except
 * parseConfig, each reader also logs any exception and returns null instead of throwing.
 */
package app.wallet

import com.google.gson.Gson
import com.google.gson.JsonParser
import fr.torrolix.ticket.common.algorithm.Algorithm
import fr.torrolix.ticket.common.model.AttestationDefaultProvider
import fr.torrolix.ticket.common.model.Config
import fr.torrolix.ticket.common.model.TicketInfo
import fr.torrolix.ticket.common.model.origindestination.ODPaidTrip
import fr.torrolix.ticket.common.model.products.Product
import util.JsonUtils as JsonHelper
import logging.Logger

class TypeConverters {
    fun configToJson(sealedClass: Config): String = Gson().toJson(sealedClass)

    /**
     * Reads only the string member "tag" to pick the concrete class: PROTOv1's name gives
     * ConfigV1, PROTOv2's name gives ConfigV2, and any other tag gives null. There is no try/catch
     * here, so JSON that is not an object or lacks a string tag throws to the caller.
     */
    fun parseConfig(json: String): Config? {
        return when (JsonParser.parseString(json).asJsonObject["tag"].asString) {
            Algorithm.PROTOv1.name -> Gson().fromJson(json, Config.ConfigV1::class.java)
            Algorithm.PROTOv2.name -> Gson().fromJson(json, Config.ConfigV2::class.java)
            else -> null
        }
    }

    /**
     * A null list stays null rather than becoming text, and an empty list is written as [] so it
     * reads back as an empty list.
     */
    fun stringListToJson(value: List<String>?): String? {
        return if (value == null) null else Gson().toJson(value)
    }

    /**
     * For example, ["a","b"] reads back as a two-element list, while unparseable text is logged
     * and yields null, not an empty list.
     */
    fun stringListFromJson(json: String?): List<String>? {
        return try {
            if (json == null) null else Gson().fromJson(json, Array<String>::class.java).toList()
        } catch (e: Exception) {
            Logger.logError(e, "APConverters")
            null
        }
    }

    fun productToJson(product: Product?): String? {
        return if (product == null) null else Gson().toJson(product)
    }

    fun productFromJson(json: String?): Product? = try {
        if (json == null) null else Gson().fromJson(json, Product::class.java)
    } catch (e: Exception) {
        Logger.logError(e, "TicketWallet")
        null
    }

    fun ticketInfoToJson(ticketInfo: TicketInfo?): String? = JsonHelper.toJson(ticketInfo)

    fun ticketInfoFromJson(json: String?): TicketInfo? = try {
        if (json == null) null else Gson().fromJson(json, TicketInfo::class.java)
    } catch (e: Exception) {
        Logger.logError(e, "TicketWallet")
        null
    }

    fun attestationProviderToJson(item: AttestationDefaultProvider?): String? = JsonHelper.toJson(item)

    fun attestationProviderFromJson(json: String?): AttestationDefaultProvider? = try {
        if (json == null) null else Gson().fromJson(json, AttestationDefaultProvider::class.java)
    } catch (e: Exception) {
        Logger.logError(e, "TicketWallet")
        null
    }

    fun odPaidTripToJson(item: ODPaidTrip?) = JsonHelper.toJson(item)

    fun odPaidTripFromJson(json: String?): ODPaidTrip? = try {
        if (json == null) null else Gson().fromJson(json, ODPaidTrip::class.java)
    } catch (e: Exception) {
        Logger.logError(e, "TicketWallet")
        null
    }
}

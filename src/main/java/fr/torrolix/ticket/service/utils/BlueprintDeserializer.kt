/*
 * Turns blueprint JSON into a Blueprint. It reads the "algorithm" name first and uses it to parse
 * "config" into the matching versioned config type, then reads the remaining fields one by one.
 * Optional fields map JSON null to null or false.
 */
package fr.torrolix.ticket.service.utils

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import fr.torrolix.ticket.common.algorithm.Algorithm
import fr.torrolix.ticket.common.model.Blueprint
import fr.torrolix.ticket.common.model.Config
import fr.torrolix.ticket.common.model.ITorrolixWalletAlgorithmProtoV1Config
import fr.torrolix.ticket.common.model.ITorrolixWalletAlgorithmProtoV2Config
import java.lang.reflect.Type

class BlueprintDeserializer : JsonDeserializer<Blueprint?> {

    /**
     * Gson invokes this call-back method during deserialization when it encounters a field of the
     * specified type.
     * @param json The Json data being deserialized
     * @param typeOfT The type of the Object to deserialize to
     * @return a deserialized object of the specified type typeOfT which is a subclass of T
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Blueprint {
        // json must be an object, because asJsonObject throws otherwise.
        val jsonObject = json.asJsonObject
        val configData = jsonObject.getAsJsonObject("config")

        // Every key read here must be present, because get returns null for a missing key and the
        // calls on that result then fail. Only keys read through the OrNull or OrFalse helpers may
        // hold JSON null; id and algorithm need real strings.
        val algorithm = jsonObject.get("algorithm").asString
        // A new Gson without this deserializer parses the config. For example, with "PROTOv2" the
        // config object becomes an ITorrolixWalletAlgorithmProtoV2Config wrapped in Config.ConfigV2.
        val config = when (algorithm) {
            Algorithm.PROTOv1.name -> {
                val config =
                    Gson().fromJson(configData, ITorrolixWalletAlgorithmProtoV1Config::class.java)
                Config.ConfigV1(config)
            }
            Algorithm.PROTOv2.name -> {
                val config =
                    Gson().fromJson(configData, ITorrolixWalletAlgorithmProtoV2Config::class.java)
                Config.ConfigV2(config)
            }
            else -> TODO("Unexpected Algorithm")
        }

        // valueOf cannot fail here because the when above has already matched the name to a
        // constant.
        return Blueprint(
            id = jsonObject.get("id").asString,
            revisionOf = jsonObject.get("revisionOf").asStringOrNull(),
            name = jsonObject.get("name").asStringOrNull(),
            description = jsonObject.get("description").asStringOrNull(),
            vendor = jsonObject.get("vendor").asStringOrNull(),
            networkId = jsonObject.get("networkId").asStringOrNull(),
            backgroundImage = jsonObject.get("backgroundImageUrl").asStringOrNull(),
            ticketImage = jsonObject.get("ticketImageUrl").asStringOrNull(),
            offlineEnabled = jsonObject.get("offlineEnabled").asBooleanOrFalse(),
            alwaysActive = jsonObject.get("alwaysActive").asBooleanOrNull(),
            transferEnabled = jsonObject.get("transferEnabled").asBooleanOrFalse(),
            null,
            algorithm = Algorithm.valueOf(algorithm),
            config = config,
            createdAt = jsonObject.get("createdAt").asStringOrNull(),
            deletedAt = jsonObject.get("deletedAt").asStringOrNull(),
        )
    }
}

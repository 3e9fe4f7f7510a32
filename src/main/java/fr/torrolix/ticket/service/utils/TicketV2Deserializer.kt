/*
 * Turns ticket JSON into a TicketV2. The "contractBlueprintAlgorithm" name picks how "payload" is
 * parsed, the optional "contractJourney" object is parsed on its own, and the remaining contract
 * fields are read directly.
 */
package fr.torrolix.ticket.service.utils

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import fr.torrolix.ticket.common.algorithm.Algorithm
import fr.torrolix.ticket.common.algorithm.ITorrolixWalletContractDataLegacyJourney
import fr.torrolix.ticket.common.model.ITorrolixWalletAlgorithmProtoV1Ticket
import fr.torrolix.ticket.common.model.ITorrolixWalletAlgorithmProtoV2Ticket
import fr.torrolix.ticket.common.model.Payload
import fr.torrolix.ticket.common.model.TicketV2
import java.lang.reflect.Type

class TicketV2Deserializer : JsonDeserializer<TicketV2?> {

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
    ): TicketV2 {
        val jsonObject = json.asJsonObject
        val payloadData = jsonObject.getAsJsonObject("payload")

        // This key, contractId and contractBlueprintId need non-null string values. Every key read
        // here must exist, since get returns null for a missing key and the calls on that result
        // then fail.
        val algorithm = jsonObject.get("contractBlueprintAlgorithm").asString
        // A JSON null journey gives null; otherwise the object is parsed with a plain Gson.
        val jourmey = if (jsonObject.get("contractJourney").isJsonNull) null else Gson().fromJson(
            jsonObject.getAsJsonObject("contractJourney"),
            ITorrolixWalletContractDataLegacyJourney::class.java
        )
        // For "PROTOv1" the payload becomes an ITorrolixWalletAlgorithmProtoV1Ticket wrapped in
        // Payload.PayloadV1, and the same pattern applies to PROTOv2.
        val payload = when (algorithm) {
            Algorithm.PROTOv1.name -> {
                val payload = Gson().fromJson(payloadData, ITorrolixWalletAlgorithmProtoV1Ticket::class.java)
                Payload.PayloadV1(payload)
            }
            Algorithm.PROTOv2.name -> {
                val payload = Gson().fromJson(payloadData, ITorrolixWalletAlgorithmProtoV2Ticket::class.java)
                Payload.PayloadV2(payload)
            }
            else -> TODO("Unexpected Algorithm")
        }

        // valueOf cannot fail since the when above already matched the name; the session and
        // device codes may be JSON null.
        return TicketV2(
            contractId = jsonObject.get("contractId").asString,
            contractBlueprintId = jsonObject.get("contractBlueprintId").asString,
            contractBlueprintAlgorithm = Algorithm.valueOf(algorithm),
            contractJourney = jourmey,
            payload = payload,
            contractSessionCode = jsonObject.get("contractSessionCode").asStringOrNull(),
            contractDeviceCode = jsonObject.get("contractDeviceCode").asStringOrNull(),
        )
    }
}

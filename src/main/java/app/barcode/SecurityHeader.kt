/*
 * Holds a barcode's level-1 security header and parses it from a Gson object. Numeric ids and
 * algorithm names are read directly, and the level-2 public key bytes are Base64-encoded. Each
 * dataList entry is parsed as a FormattedSection, keeping array order, so every entry needs its
 * own format and data.
 */
package app.barcode

import android.util.Base64
import com.google.gson.JsonObject

class SecurityHeader {
    var dataList: MutableList<FormattedSection>? = null
    var endOfBarcodeValidity: String? = null
    var keyId: Long? = null
    var level1KeyAlg: String? = null
    var level1SigningAlg: String? = null
    var level2KeyAlg: String? = null
    var level2PublicKey: String? = null
    var level2SigningAlg: String? = null
    var securityProvider: Int? = null
    var validityDuration: Int? = null

    class SecurityHeaderParser {
        fun parse(json: JsonObject): SecurityHeader {
            val securityHeader = SecurityHeader()
            // Every member read here is required; a missing one makes get return null and the
            // accessor throws.
            securityHeader.securityProvider = json.get("securityProvider").asInt
            securityHeader.keyId = json.get("keyId").asLong
            securityHeader.level1KeyAlg = json.get("level1KeyAlg").asString
            securityHeader.level2KeyAlg = json.get("level2KeyAlg").asString
            securityHeader.level1SigningAlg = json.get("level1SigningAlg").asString
            securityHeader.level2SigningAlg = json.get("level2SigningAlg").asString
            // The source member is spelled level2publicKey, with a lower-case p.
            securityHeader.level2PublicKey = Base64.encodeToString(
                json.getAsJsonArray("level2publicKey").toByteArray(),
                8192
            )
            securityHeader.endOfBarcodeValidity = json.get("endOfBarcodeValidity").asString
            securityHeader.validityDuration = json.get("validityDuration").asInt
            val sequences = json.getAsJsonArray("dataList")
            val sections = mutableListOf<FormattedSection>()
            // This lambda's json shadows the parameter, and each element must be a JSON object or
            // the cast throws.
            sequences.forEach { json ->
                sections.add(FormattedSection.parser.parse(json as JsonObject))
            }
            // A new list is stored, empty when the JSON array is empty.
            securityHeader.dataList = sections
            return securityHeader
        }
    }

    companion object {
        val parser = SecurityHeaderParser()
    }
}

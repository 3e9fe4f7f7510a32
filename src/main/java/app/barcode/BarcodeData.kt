/*
 * Parses a dynamic frame's level-2 data from Gson. The level-1 header and level-2 payload go to
 * their own parsers, and the level-1 signature bytes are Base64-encoded with default flags.
 */
package app.barcode

import android.util.Base64
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class BarcodeData {
    var level1Data: SecurityHeader? = null
    var level1Signature: String? = null
    var level2Data: FormattedPayload? = null


    class BarcodeDataParser {
        fun parse(json: JsonObject): BarcodeData {
            // If a later parser throws, the partly filled object is discarded.
            return BarcodeData().also {
                it.level1Data = SecurityHeader.parser.parse(json.getAsJsonObject("level1Data"))
                it.level1Signature = Base64.encodeToString((json.get("level1Signature") as JsonArray).toByteArray(), 0)
                it.level2Data = FormattedPayload.parser.parse(json.getAsJsonObject("level2Data"))
            }
        }
    }

    companion object {
        val parser = BarcodeDataParser()
    }
}

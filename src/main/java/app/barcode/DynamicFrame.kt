/*
 * Parses a barcode JSON string by reading its dynamicFrame object. It takes the format, hands
 * level2Data to BarcodeData's parser, and Base64-encodes the level2Signature byte array.
 */
package app.barcode

import android.util.Base64
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class DynamicFrame {
    lateinit var format: String
    lateinit var level2Data: BarcodeData
    lateinit var level2Signature: String

    class DynamicFrameParser {
        fun parse(jsonString: String): DynamicFrame {
            // The cast throws if dynamicFrame is missing or is not an object.
            val barcodeHeader = JsonParser.parseString(jsonString).asJsonObject.get("dynamicFrame") as JsonObject
            return DynamicFrame().also {
                it.format = barcodeHeader.get("format").asString
                it.level2Data = BarcodeData.parser.parse(barcodeHeader.getAsJsonObject("level2Data"))
                // Flag 0 is Base64.DEFAULT, which wraps long output with line breaks.
                it.level2Signature = Base64.encodeToString((barcodeHeader.get("level2Signature") as JsonArray).toByteArray(), 0)
            }
        }
    }

    companion object {
        val parser: DynamicFrameParser = DynamicFrameParser()
    }
}

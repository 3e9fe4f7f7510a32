/*
 * Parses a Gson object with a format string and a data byte array into a FormattedPayload. It
 * builds data by passing the bytes and b_2's class to k.decode.
 */
package app.barcode

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.uic.barcode.asn1.uper.UperEncoder as k
import org.uic.barcode.dynamicContent.fdc1.UicDynamicContentDataFDC1 as b_2

class FormattedPayload {
    var data: b_2? = null
    var format: String? = null

    class FormattedPayloadParser {
        fun parse(json: JsonObject): FormattedPayload {
            val formattedPayload = FormattedPayload()
            formattedPayload.format = json.get("format").asString
            // The data member must be a JSON array, or the cast throws.
            formattedPayload.data = k.decode((json.get("data") as JsonArray).toByteArray(), b_2::class.java)
            return formattedPayload
        }
    }

    companion object {
        val parser = FormattedPayloadParser()
    }
}

/*
 * Parses a Gson object with a format string and a data byte array into a FormattedPayload. It
 * builds data by passing the bytes and b_2's class to k.awf.
 */
package app.barcode

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import mo.k
import oo.b_2

class FormattedPayload {
    var data: b_2? = null
    var format: String? = null

    class FormattedPayloadParser {
        fun parse(json: JsonObject): FormattedPayload {
            val formattedPayload = FormattedPayload()
            formattedPayload.format = json.get("format").asString
            // The data member must be a JSON array, or the cast throws.
            formattedPayload.data = k.awf((json.get("data") as JsonArray).toByteArray(), b_2::class.java)
            return formattedPayload
        }
    }

    companion object {
        val parser = FormattedPayloadParser()
    }
}

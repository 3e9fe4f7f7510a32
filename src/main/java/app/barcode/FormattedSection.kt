/*
 * Parses a Gson object with a format string and a data byte array into a FormattedSection. The
 * bytes go through awb_2 with argument 3, and a shared parser is kept in the companion.
 */
package app.barcode

import org.uic.barcode.ticket.api.spec.IUicRailTicket as y0_2
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.uic.barcode.ticket.UicRailTicketCoder as awb_2

class FormattedSection {
    var format: String? = null
    var data: y0_2? = null

    class FormattedSectionParser {
        fun parse(json: JsonObject): FormattedSection {
            val formattedSection = FormattedSection()
            // A missing format member makes get return null, and this call then throws.
            formattedSection.format = json.get("format").asString
            formattedSection.data = awb_2().decode((json.get("data") as JsonArray).toByteArray(), 3)
            return formattedSection
        }
    }

    companion object {
        val parser = FormattedSectionParser()
    }
}

/*
 * Holds a contact block that Gson reads from JSON through the SerializedName keys. Equality covers
 * all three optional strings. Only webview can be read from outside; details and opening hours
 * show up only through toString and equality.
 */
package fr.torrolix.catp.repo.model

import com.google.gson.annotations.SerializedName

class Contact(
    @SerializedName("details") private val details: String? = null,
    @SerializedName("opening_hours") private val openingHours: String? = null,
    @SerializedName("webview") val webview: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Contact) return false
        if (details != other.details) return false
        if (openingHours != other.openingHours) return false
        if (webview != other.webview) return false
        return true
    }

    override fun hashCode(): Int {
        // Null fields add 0 here, because Kotlin's hashCode on a nullable reference returns 0 for
        // null.
        var result = details.hashCode()
        result = 31 * result + openingHours.hashCode()
        result = 31 * result + webview.hashCode()
        return result
    }

    override fun toString(): String {
        return "Contact(details=$details, openingHours=$openingHours, webview=$webview)"
    }
}

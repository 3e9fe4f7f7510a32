/*
 * Describes an outside app entry with an icon, a title and an Android url. Gson fills it from
 * JSON, and instances are compared field by field.
 */
package fr.torrolix.catp.repo.model

import com.google.gson.annotations.SerializedName

class ExternalApp {
    @SerializedName("icon")
    lateinit var icon: String

    @SerializedName("title")
    lateinit var title: String

    @SerializedName("url_android")
    lateinit var url_android: String

    /**
     * All three properties are lateinit, so comparing or hashing an instance whose JSON lacked one
     * of these keys throws when that field is read.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExternalApp) return false

        if (icon != other.icon) return false
        if (title != other.title) return false
        if (url_android != other.url_android) return false

        return true
    }

    override fun hashCode(): Int {
        var result = icon.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + url_android.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExternalApp(icon=$icon, title=$title, url_android=$url_android)"
    }
}

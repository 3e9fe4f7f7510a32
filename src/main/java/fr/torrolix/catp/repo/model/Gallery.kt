/*
 * Pairs a title with a Sizes value for a gallery image. Gson reads it from JSON, and Parcelize
 * lets it travel in Android bundles, both working from the primary constructor properties.
 */
package fr.torrolix.catp.repo.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
class Gallery(
    @SerializedName("title") private val title: String,
    @SerializedName("sizes") val sizes: Sizes
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Gallery) return false

        if (title != other.title) return false
        if (sizes != other.sizes) return false

        return true
    }

    /**
     * The title leads the 31-based hash, in the same order that equals checks the fields.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + sizes.hashCode()
        return result
    }

    override fun toString(): String {
        return "Gallery(title=$title, sizes=$sizes)"
    }
}

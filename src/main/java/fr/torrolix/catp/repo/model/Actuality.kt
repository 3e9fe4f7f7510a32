/*
 * Models one news item that Gson fills from the JSON keys named in SerializedName, and makes it
 * Parcelable so it can travel inside Intents and Bundles. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order. Each nullable nested
 * Gallery value is preceded by an int presence marker. equals, hashCode and toString cover all
 * eleven fields, including the private ones.
 */
package fr.torrolix.catp.repo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

class Actuality(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("featured_image") val featuredImage: Gallery? = null,
    @SerializedName("gallery") private val gallery: List<Gallery>? = null,
    @SerializedName("excerpt") private val excerpt: String? = null,
    @SerializedName("slug") private val slug: String? = null,
    @SerializedName("created_at") val createAt: String? = null,
    @SerializedName("updated_at") val updateAt: String? = null,
    @SerializedName("network") private val network: String? = null,
) : Parcelable {


    /**
     * Maps each gallery entry to its sizes.full.url. It returns null when the JSON had no gallery,
     * and an empty list when the gallery is empty.
     */
    fun getGalleryUrls(): List<String>? {
        return gallery?.map { it.sizes.full.url }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(content)
        // Presence marker: 0 means null and nothing follows, while 1 means the Gallery's own
        // parcel data follows. createFromParcel reads this same int to decide.
        if (featuredImage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            featuredImage.writeToParcel(out, flags)
        }
        // A two-item gallery is written as 1, 2, then both items in order. A null gallery writes
        // only 0, which keeps it distinct from an empty list, written as 1, 0.
        if (gallery == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(gallery.size)
            for (gallery1 in gallery) {
                gallery1.writeToParcel(out, flags)
            }
        }
        out.writeString(excerpt)
        out.writeString(slug)
        out.writeString(createAt)
        out.writeString(updateAt)
        out.writeString(network)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Actuality) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (content != other.content) return false
        if (featuredImage != other.featuredImage) return false
        if (gallery != other.gallery) return false
        if (excerpt != other.excerpt) return false
        if (slug != other.slug) return false
        if (createAt != other.createAt) return false
        if (updateAt != other.updateAt) return false
        if (network != other.network) return false

        return true
    }

    override fun hashCode(): Int {
        // Nullable fields go through Kotlin's Any?.hashCode, which gives 0 for null, so an item
        // with every field null hashes without throwing.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + featuredImage.hashCode()
        result = 31 * result + gallery.hashCode()
        result = 31 * result + excerpt.hashCode()
        result = 31 * result + slug.hashCode()
        result = 31 * result + createAt.hashCode()
        result = 31 * result + updateAt.hashCode()
        result = 31 * result + network.hashCode()
        return result
    }

    override fun toString(): String {
        return "Actuality(id=$id, title=$title, subtitle=$subtitle, content=$content, featuredImage=$featuredImage, gallery=$gallery, excerpt=$excerpt, slug=$slug, createAt=$createAt, updateAt=$updateAt, network=$network)"
    }

    /**
     * The companion is named CREATOR because the Android framework looks up that name to rebuild
     * instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Actuality> {
        override fun createFromParcel(parcel: Parcel): Actuality {
            val id = parcel.readString()
            val title = parcel.readString()
            val subtitle = parcel.readString()
            val content = parcel.readString()
            val featuredImage: Gallery? = if (parcel.readInt() == 0) null else parcelableCreator<Gallery>().createFromParcel(parcel)
            val gallery: ArrayList<Gallery>? = if (parcel.readInt() == 0) null else {
                // This count presizes the list and bounds the loop. It must be the size that
                // writeToParcel wrote right after the presence marker.
                val list = parcel
                    .readInt()
                val galleryTmp = ArrayList<Gallery>(list)
                for (index in 0 until list) {
                    galleryTmp.add(parcelableCreator<Gallery>().createFromParcel(parcel))
                }
                galleryTmp
            }
            val excerpt = parcel.readString()
            val slug = parcel.readString()
            val createAt = parcel.readString()
            val updateAt = parcel.readString()
            val network = parcel.readString()
            return Actuality(id = id,
                title = title,
                subtitle = subtitle,
                content = content,
                featuredImage = featuredImage,
                gallery = gallery,
                excerpt = excerpt,
                slug = slug,
                createAt = createAt,
                updateAt = updateAt,
                network = network
            )
        }

        override fun newArray(size: Int): Array<Actuality?> {
            return arrayOfNulls(size)
        }
    }
}

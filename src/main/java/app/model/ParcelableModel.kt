/*
 * Restores a model's fields from a Parcel in the constructor and writes them back in
 * writeToParcel, so subclasses can travel through the Parcelable protocol. The reads and writes
 * follow the same order: uri, labels, title, subtitle, summary, then options. Any field added to
 * one side must be added to the other at the same position.
 */
package app.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.util.Collections

abstract class ParcelableModel<P : ParcelableModel<P, E>, E> protected constructor(parcel: Parcel) : Parcelable {
    val uri = parcel.readParcelable<Uri>(Uri::class.java.classLoader)
    private val labels = readStringList(parcel)
    private val title = parcel.readString()
    private val subtitle = parcel.readString()
    private val summary = parcel.readString()
    val options = ModelOptions.Builder().readFrom(parcel).build()

    private fun readStringList(parcel: Parcel): List<String>? {
        val list = mutableListOf<String>()
        parcel.readStringList(list)
        // An empty list read back is kept as null, so an absent list and an empty list look the
        // same afterwards.
        return if (list.isEmpty()) null else Collections.unmodifiableList(list)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(uri, 0)
        out.writeStringList(labels)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(summary)
        out.writeParcelable(options, 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}

/*
 * The renditions of a news image: the large one shown in lists and details, and the full one.
 */
package fr.torrolix.catp.repo.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Sizes(val large: ImageSize, val full: ImageSize) : Parcelable

@Parcelize
data class ImageSize(val url: String, val width: Int, val height: Int) : Parcelable

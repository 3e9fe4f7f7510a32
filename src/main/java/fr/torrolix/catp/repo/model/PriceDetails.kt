/*
 * One fare of a price category, with the texts the details template shows.
 */
package fr.torrolix.catp.repo.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PriceDetails(
    val title: String?,
    val price: String?,
    val duration: String?,
    val color: String?,
    val iconDescription: String?,
    val outlets: List<String>?,
    val additionalInformation: String?
) : Parcelable

/*
 * A price category, as listed on the prices screen.
 */
package fr.torrolix.catp.repo.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Price(val id: String, val name: String?) : Parcelable

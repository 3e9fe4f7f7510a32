/*
 * Describes the whole-network plan file by name, download URL and checksum, each nullable.
 */
package fr.torrolix.catp.repo.model

import com.google.gson.annotations.SerializedName

data class PlanReseau(
    @SerializedName("name") val name: String? = null,
    @SerializedName("checksum") val checksum: String? = null,
    @SerializedName("url") val url: String? = null
)

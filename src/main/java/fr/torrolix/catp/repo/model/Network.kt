/*
 * Identifies a transit network by id, slug and name, each optional and nullable.
 */
package fr.torrolix.catp.repo.model

import com.google.gson.annotations.SerializedName

data class Network(
    @SerializedName("id") val id: String? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("name") val name: String? = null,
)

/*
 * Maps one terms-of-service record. Its text comes from the "tos" key into term, along with an id,
 * a network id and created and updated timestamps as strings.
 */
package fr.torrolix.catp.repo.model.v2

import com.google.gson.annotations.SerializedName

data class CGU(

    @SerializedName("id")
    val id: Int?,

    @SerializedName("tos")
    val term: String?,

    @SerializedName("created_at")
    val created_at: String?,

    @SerializedName("updated_at")
    val updated_at: String?,

    @SerializedName("network_id")
    val network_id: Int?
)

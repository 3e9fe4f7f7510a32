/*
 * Holds the optional aller and retour string lists filled by Gson, with value equality over both
 * lists.
 */
package fr.torrolix.catp.repo.model

import com.google.gson.annotations.SerializedName

class BoardingId(
    @SerializedName("aller") val aller: List<String>? = null,
    @SerializedName("retour") val retour: List<String>? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoardingId) return false

        if (aller != other.aller) return false
        if (retour != other.retour) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list adds 0, so when both lists are null the hash is 0. With aller ["A"] and
        // retour null, the hash is 31 times the hash of ["A"].
        var result = aller?.hashCode() ?: 0
        result = 31 * result + (retour?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BoardingId(aller=$aller, retour=$retour)"
    }


}

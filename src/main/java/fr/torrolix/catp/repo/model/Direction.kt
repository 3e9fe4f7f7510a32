/*
 * Carries the two ordered lists of strings that Gson fills from the aller and retour keys.
 * Instances are compared and hashed by list content.
 */
package fr.torrolix.catp.repo.model

import com.google.gson.annotations.SerializedName

class Direction {
    @SerializedName("aller")
    lateinit var aller: List<String>

    @SerializedName("retour")
    lateinit var retour: List<String>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Direction) return false

        if (aller != other.aller) return false
        if (retour != other.retour) return false

        return true
    }

    override fun hashCode(): Int {
        // Both lists are lateinit, so hashing, equality or toString throws until each one has been
        // assigned.
        var result = aller.hashCode()
        result = 31 * result + retour.hashCode()
        return result
    }

    override fun toString(): String {
        return "Direction(aller=$aller, retour=$retour)"
    }
}

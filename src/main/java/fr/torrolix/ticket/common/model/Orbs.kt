/*
 * Groups an identifier, two colour strings and an availability string into a value
 * object compared field by field.
 */
package fr.torrolix.ticket.common.model

class Orbs(
    val id: String,
    val primaryColor: String,
    val secondaryColor: String,
    val availableAt: String

) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using an is check means only an Orbs instance can be
        // equal, and after this check the cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as Orbs

        if (id != other.id) return false
        if (primaryColor != other.primaryColor) return false
        if (secondaryColor != other.secondaryColor) return false
        if (availableAt != other.availableAt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + primaryColor.hashCode()
        result = 31 * result + secondaryColor.hashCode()
        result = 31 * result + availableAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "Orbs(id=$id, primaryColor=$primaryColor, secondaryColor=$secondaryColor, availableAt=$availableAt)"
    }
}

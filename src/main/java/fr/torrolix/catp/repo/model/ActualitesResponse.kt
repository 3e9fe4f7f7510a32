/*
 * Wraps an optional list of Actuality items with value equality. Two responses are equal when
 * their lists are equal, and a null list hashes to 0.
 */
package fr.torrolix.catp.repo.model

class ActualitesResponse(private val actualites: List<Actuality>? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActualitesResponse) return false

        if (actualites != other.actualites) return false

        return true
    }

    override fun hashCode(): Int {
        return actualites?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ActualitesResponse(actualites=$actualites)"
    }
}

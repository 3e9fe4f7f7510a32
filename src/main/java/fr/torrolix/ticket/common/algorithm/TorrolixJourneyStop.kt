/*
 * Holds a journey stop as a label and an optional url, which can be read from outside but set only
 * inside the class. All three overrides read label, so they throw
 * UninitializedPropertyAccessException until it is set.
 */
package fr.torrolix.ticket.common.algorithm

class TorrolixJourneyStop {
    lateinit var label: String
        private set
    var url: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TorrolixJourneyStop) return false

        if (label != other.label) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TorrolixJourneyStop(label=$label, url=$url)"
    }


}

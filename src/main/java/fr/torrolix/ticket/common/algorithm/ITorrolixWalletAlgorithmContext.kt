/*
 * Holds a trip context of direction, line, passenger count and date, all private and nullable, and
 * compares, hashes and prints instances by those four values.
 */
package fr.torrolix.ticket.common.algorithm

import java.util.Date

class ITorrolixWalletAlgorithmContext() {
    private var direction: String? = null

    private var line: String? = null

    private var passengers: Int? = null

    private var date: Date? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ITorrolixWalletAlgorithmContext) return false

        if (direction != other.direction) return false
        if (line != other.line) return false
        if (passengers != other.passengers) return false
        if (date != other.date) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0, so a context with every field null hashes to 0 and equals
        // any other context whose fields are all null.
        var result = direction?.hashCode() ?: 0
        result = 31 * result + (line?.hashCode() ?: 0)
        result = 31 * result + (passengers?.hashCode() ?: 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ITorrolixWalletAlgorithmContext(" +
                "direction=$direction, " +
                "line=$line, " +
                "passengers=$passengers, " +
                "date=$date)"
    }


}

/*
 * Holds one wallet ticket's state as strings and counters: its identity, validity window, punch
 * and transfer history, and lifecycle timestamps. Every field is either private or has a private
 * setter, so outside code can only read startingAt, endingAt, punchCount, firstPunchAt,
 * lastPunchAt and transferCount. equals, hashCode and toString all cover the same 21 fields. Two
 * tickets are therefore equal exactly when every field matches, and equal tickets always share a
 * hash.
 */
package fr.torrolix.ticket.common.model

/**
 * Dates are kept as raw strings, and nothing here parses or checks their format, so two dates
 * compare equal only as exact text.
 */
class ITorrolixWalletAlgorithmProtoV1Ticket {
    /* Ticket's ID */
    private lateinit var id: String

    /* Ticket's code */
    private var code: String? = null

    /* Ticket's blueprint */
    private lateinit var blueprint: String

    /* Ticket's owner */
    private lateinit var owner: String

    /* If set, ticket's start date */
    var startingAt: String? = null
        /**
         * The private setter lets other code read the start date while only this class can change
         * it; the other public fields below follow the same rule.
         */
        private set

    /* If set, ticket's end date */
    var endingAt: String? = null
        private set

    /* Ticket's punch count */
    var punchCount: Int? = null
        private set

    /* If set, ticket's first punch */
    var firstPunchAt: String? = null
        private set

    /* If set, ticket's last punch */
    var lastPunchAt: String? = null
        private set

    /* If set, ticket's last punch's stop ID */
    private var lastPunchStop: String? = null

    /* If set, ticket's last punch's line ID */
    private var lastPunchLine: String? = null

    /* If set, ticket's last punch's direction ID */
    private var lastPunchDirection: String? = null

    /* Ticket's transfer count */
    var transferCount: Int? = null
        private set

    /* If set, ticket's last transfer */
    private var lastTransferAt: String? = null

    /* If set, ticket's last transfer's stop ID */
    private var lastTransferStop: String? = null

    /* If set, ticket's last transfer's line ID */
    private var lastTransferLine: String? = null

    /* If set, ticket's last transfer's direction ID */
    private var lastTransferDirection: String? = null

    /* Ticket's issuing date */
    private lateinit var issuedAt: String

    /* Ticket's update date */
    private lateinit var updatedAt: String

    /* If set, ticket's block date */
    private var blockedAt: String? = null

    /* If set, ticket's delete date */
    private var deletedAt: String? = null

    /**
     * Two tickets are equal only when all 21 fields match, and a nullable field matches when both
     * sides are null. Reading id, blueprint, owner, issuedAt or updatedAt on either ticket before
     * it is set throws.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ITorrolixWalletAlgorithmProtoV1Ticket) return false

        if (id != other.id) return false
        if (code != other.code) return false
        if (blueprint != other.blueprint) return false
        if (owner != other.owner) return false
        if (startingAt != other.startingAt) return false
        if (endingAt != other.endingAt) return false
        if (punchCount != other.punchCount) return false
        if (firstPunchAt != other.firstPunchAt) return false
        if (lastPunchAt != other.lastPunchAt) return false
        if (lastPunchStop != other.lastPunchStop) return false
        if (lastPunchLine != other.lastPunchLine) return false
        if (lastPunchDirection != other.lastPunchDirection) return false
        if (transferCount != other.transferCount) return false
        if (lastTransferAt != other.lastTransferAt) return false
        if (lastTransferStop != other.lastTransferStop) return false
        if (lastTransferLine != other.lastTransferLine) return false
        if (lastTransferDirection != other.lastTransferDirection) return false
        if (issuedAt != other.issuedAt) return false
        if (updatedAt != other.updatedAt) return false
        if (blockedAt != other.blockedAt) return false
        if (deletedAt != other.deletedAt) return false

        return true
    }

    /**
     * Folds each field's hash into result by multiplying by 31 and adding, with a null field
     * adding 0, and Int overflow wraps silently. It uses the same fields as equals, so equal
     * tickets hash alike. For example, if id hashes to 1 and code is null, result is 31 after the
     * second step.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + blueprint.hashCode()
        result = 31 * result + owner.hashCode()
        result = 31 * result + (startingAt?.hashCode() ?: 0)
        result = 31 * result + (endingAt?.hashCode() ?: 0)
        // A null count and a count of 0 both add 0 here, but equals still tells them apart.
        result = 31 * result + (punchCount?.hashCode() ?: 0)
        result = 31 * result + (firstPunchAt?.hashCode() ?: 0)
        result = 31 * result + (lastPunchAt?.hashCode() ?: 0)
        result = 31 * result + (lastPunchStop?.hashCode() ?: 0)
        result = 31 * result + (lastPunchLine?.hashCode() ?: 0)
        result = 31 * result + (lastPunchDirection?.hashCode() ?: 0)
        result = 31 * result + (transferCount?.hashCode() ?: 0)
        result = 31 * result + (lastTransferAt?.hashCode() ?: 0)
        result = 31 * result + (lastTransferStop?.hashCode() ?: 0)
        result = 31 * result + (lastTransferLine?.hashCode() ?: 0)
        result = 31 * result + (lastTransferDirection?.hashCode() ?: 0)
        result = 31 * result + issuedAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + (blockedAt?.hashCode() ?: 0)
        result = 31 * result + (deletedAt?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every field by name, and null values print as null. An unset lateinit field throws
     * instead of printing.
     */
    override fun toString(): String {
        return "ITorrolixWalletAlgorithmProtoV1Ticket(id=$id, code=$code, blueprint=$blueprint, owner=$owner, startingAt=$startingAt, endingAt=$endingAt, punchCount=$punchCount, firstPunchAt=$firstPunchAt, lastPunchAt=$lastPunchAt, lastPunchStop=$lastPunchStop, lastPunchLine=$lastPunchLine, lastPunchDirection=$lastPunchDirection, transferCount=$transferCount, lastTransferAt=$lastTransferAt, lastTransferStop=$lastTransferStop, lastTransferLine=$lastTransferLine, lastTransferDirection=$lastTransferDirection, issuedAt=$issuedAt, updatedAt=$updatedAt, blockedAt=$blockedAt, deletedAt=$deletedAt)"
    }
}

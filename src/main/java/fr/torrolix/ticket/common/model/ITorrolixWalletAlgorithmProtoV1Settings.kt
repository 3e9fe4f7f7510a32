/*
 * Settings record of the ProtoV1 wallet algorithm, read from a blueprint's JSON config. Dates are
 * kept as raw strings and durations as minutes; every field is optional.
 */
package fr.torrolix.ticket.common.model

class ITorrolixWalletAlgorithmProtoV1Settings {
    /* If set, every contract ends at this date */
    var fixedStartDate: String? = null
        private set

    /* If set, a contract starts at this date unless the ticket has its own start */
    var defaultStartDate: String? = null
        private set

    /* If set, a contract lasts this many minutes from its start */
    var durationMinutes: Int? = null
        private set

    /* If set, and no duration is, a contract lasts until the end of this period */
    var periods: ITorrolixWalletAlgorithmProtoV1TicketPeriods? = null
        private set

    /* How long a punch stays valid */
    var lastPunchMinutes: Int? = null
        private set

    var maxTransfers: Int? = null
        private set

    var maxPunches: Int? = null
        private set

    /* How long after the last punch an inspection accepts the ticket */
    var inspectionMinutes: Int? = null
        private set
}

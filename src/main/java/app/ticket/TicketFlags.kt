/*
 * Switches of the CB2D ticket manager; debugEnabled plants Timber's debug tree when a manager is
 * created.
 */
package app.ticket

object TicketFlags {
    @JvmField
    var debugEnabled = false
}

/*
 * Which page renderWallet opens: validated tickets 0, new tickets 1.
 */
package wallet.fragment

internal enum class TicketType {
    VALIDATED_TICKET, NEW_TICKET
}

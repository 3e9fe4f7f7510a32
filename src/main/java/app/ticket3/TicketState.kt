/*
 * States ProfilePresenter publishes: the ticket card's content for TicketProfileFragment and the
 * navigation steps for TicketActivity.
 */
package app.ticket3

import fr.torrolix.signedticket.entities.EValidation

sealed class TicketState {
    /** A validation still running: the live card. */
    class Verified(@JvmField val validation: EValidation) : TicketState()
    /** A validation that has ended: the greyed card. */
    class Validated(@JvmField val validation: EValidation) : TicketState()
    /** The holder's picture. */
    class OpenUrl(@JvmField val url: String) : TicketState()
    /** The card's background picture. */
    class OpenWebsite(@JvmField val url: String) : TicketState()
    /** A background picture with rounded corners. */
    class OpenSupport(@JvmField val url: String) : TicketState()
    class Failed(@JvmField val cause: Throwable) : TicketState()
    /** Leave the current step (back). */
    class Refreshing : TicketState()
    class Idle : TicketState()
    /** Show the control barcode. */
    class Closed : TicketState()
    /** The ticket cannot be shown: the screen closes. */
    class Crashed(@JvmField val cause: Throwable) : TicketState()
    class Unexpected(@JvmField val cause: Throwable) : TicketState()
}

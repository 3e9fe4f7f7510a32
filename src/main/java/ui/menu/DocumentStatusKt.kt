/*
 * Document status helpers: one maps the pending status to EMPTY once the ticket state reports
 * ready, and the other picks the drawable for valid, expired and invalid documents.
 */
package ui.menu

import androidx.annotation.DrawableRes
import app.checkout.flow.TicketState
import fr.torrolix.ticket.common.model.DocumentStatus
import fr.catp.torrolix.vitalis.R

fun DocumentStatus.withoutUnknownEmpty(): DocumentStatus = if (TicketState.ready && this == TicketState.pendingStatus) DocumentStatus.EMPTY else this

// -1 when the status has no icon
@DrawableRes
fun DocumentStatus.getDocumentIconRes(): Int = when(this) {
    DocumentStatus.VALID -> R.drawable.document_valid
    DocumentStatus.EXPIRED -> R.drawable.document_expired
    DocumentStatus.INVALID -> R.drawable.document_invalid
    else -> -1
}

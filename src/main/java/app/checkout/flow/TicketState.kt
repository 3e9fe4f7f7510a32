/*
 * Holds process-wide ticket screen state as mutable statics in a companion object, with no
 * synchronization. Each value keeps its default until some caller assigns it.
 */
package app.checkout.flow

import android.graphics.Bitmap
import fr.torrolix.ticket.common.model.DocumentStatus
import fr.torrolix.ticket.common.model.Ticket
import fr.torrolix.ticket.common.model.products.ProductType
import app.nav.NavTarget

class TicketState {
    companion object {
        @JvmStatic
        var ready: Boolean = false
        @JvmStatic
        var ticket: Ticket? = null
        @JvmStatic
        var qrCode: Bitmap? = null
        @JvmStatic
        var documentStatus: DocumentStatus = DocumentStatus.EMPTY
        @JvmStatic
        var pendingStatus: DocumentStatus = DocumentStatus.UNDEFINED
        @JvmStatic
        var ticketMode: NavTarget = NavTarget.NONE
        @JvmStatic
        var isDisplayed: Boolean = false
        @JvmStatic
        var isDownloaded: Boolean = false
        @JvmStatic
        var isLocked: Boolean = false
        @JvmStatic
        var isFullscreen: Boolean = false

        @JvmField
        var productTypes: List<ProductType> = emptyList()

        @JvmStatic
        fun updatePendingStatus(status: DocumentStatus) {
            pendingStatus = status
        }
    }
}

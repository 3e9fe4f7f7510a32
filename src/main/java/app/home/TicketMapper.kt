/*
 * Converts a legacy TorrolixTicket into the shared Ticket model. It copies most fields one to one
 * and builds new Product and TicketInfo objects from the legacy fields.
 */
package app.home

import fr.torrolix.grandlac.legacy.model.TorrolixTicket
import fr.torrolix.ticket.common.model.Ticket
import fr.torrolix.ticket.common.model.TicketInfo
import fr.torrolix.ticket.common.model.products.Product

object TicketMapper {
    /**
     * Both idTicket and ticketToken take the legacy ticketToken, and version is always set to 1.
     */
    fun map(ticket: TorrolixTicket): Ticket {
        return Ticket(
            colors = ticket.colors.let { colors ->
                if (colors.isNullOrEmpty()) {
                    // Null or empty colors fall back to splitting mColorString on commas, so "a,b"
                    // becomes ["a", "b"]. If splitting throws, the original null or empty list is
                    // kept.
                    try {
                        ticket.mColorString.split(',')
                    } catch (e: Exception) {
                        colors
                    }
                } else {
                    colors
                }
            },
            countRemainingPunch = try {
                // A value that cannot be converted to an Int gives a null punch count instead of
                // failing the whole mapping.
                ticket.remainingPunches?.toInt()
            } catch (e: Exception) {
                null
            },
            productInfo = Product(
                productId = ticket.productId,
                productName = ticket.mTitleOfTicket,
                photoMandatory = ticket.photoMandatory
            ),
            networkBackgroundPictureUrl = ticket.networkBackgroundPictrue,
            networkId = ticket.networkId,
            imageValidTicket = ticket.imageValidTicket,
            isPhotoMandatory = ticket.photoMandatory,
            signature = ticket.signature,
            id = ticket.ticketId,
            idTicket = ticket.ticketToken,
            userId = ticket.userId,
            user_photo = ticket.userPhoto,
            ticketToken = ticket.ticketToken,
            version = 1,
            ticketInfo = TicketInfo(
                ticketEndDate = ticket.ticketInfo?.ticketEndDate,
                fleetId = ticket.ticketInfo?.fleetId,
                ticketStartDate = ticket.ticketInfo?.ticketStartDate,
                endDate = ticket.ticketInfo?.endDate,
                startDate = ticket.ticketInfo?.startDate,
                timezone = ticket.ticketInfo?.timezone
            )
        )
    }
}

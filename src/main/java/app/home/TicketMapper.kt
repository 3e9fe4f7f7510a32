/*
 * Converts a legacy TorrolixTicket into the shared Ticket model. It copies most fields one to one
 * and builds new Product and TicketInfo objects from the legacy fields.
 */
package app.home

import fr.torrolix.grandlac.legacy.model.TorrolixTicket
import fr.torrolix.ticket.common.model.Ticket
import fr.torrolix.ticket.common.model.TicketInfo
import fr.torrolix.ticket.common.model.TicketVersion
import fr.torrolix.ticket.common.model.products.Product

object TicketMapper {
    /**
     * Both ticketIdentifier and ticketToken take the legacy ticketToken, and the version is always V1.
     */
    fun map(ticket: TorrolixTicket): Ticket {
        return Ticket(
            userQuantity = null,
            itemId = ticket.productId?.toString(),
            remainingConnections = null,
            validationToken = null,
            networkQrCodeEnabled = null,
            colors = ticket.colors.let { colors ->
                if (colors.isNullOrEmpty()) {
                    // Null or empty colors fall back to splitting mColorString on commas, so "a,b"
                    // becomes ["a", "b"]. If splitting throws, the original null or empty list is
                    // kept.
                    try {
                        ticket.getmColorString().split(',')
                    } catch (e: Exception) {
                        colors
                    }
                } else {
                    colors
                }
            },
            remainingPunches = try {
                // A value that cannot be converted to an Int gives a null punch count instead of
                // failing the whole mapping.
                ticket.remainingPunches?.toInt()
            } catch (e: Exception) {
                null
            },
            product = Product(
                productId = ticket.productId,
                productName = ticket.getmTitleOfTicket(),
                photoMandatory = ticket.photoMandatory,
                birthdayMandatory = null, addressMandatory = null, productImageURL = null, dematerialized = null,
                qtyOwned = null, maxOwned = null, infoText = null
            ),
            backgroundImage = ticket.networkBackgroundPictrue,
            networkId = ticket.networkId,
            networkTicketImage = ticket.imageValidTicket,
            photoMandatory = ticket.photoMandatory,
            signature = ticket.signature,
            ticketId = ticket.ticketId,
            ticketIdentifier = ticket.ticketToken,
            userId = ticket.userId,
            userPhoto = ticket.userPhoto,
            ticketToken = ticket.ticketToken,
            ticketVersion = TicketVersion.V1,
            ticketInfo = TicketInfo(
                ticketEndDate = ticket.ticketInfo?.ticketEndDate,
                fleetId = ticket.ticketInfo?.fleetId,
                ticketStartDate = ticket.ticketInfo?.ticketStartDate,
                validationEndDate = ticket.ticketInfo?.endDate,
                validationStartDate = ticket.ticketInfo?.startDate,
                timeZone = ticket.ticketInfo?.timezone
            )
        )
    }
}

/*
 * Storage contract for wallet data: tickets, orbs, blueprints and offline validations. Every write
 * returns awc_2 and every read returns l_2 wrapping a list, so callers get those values rather
 * than the data directly.
 */
package fr.torrolix.ticket.common.interfaces

import fr.torrolix.ticket.common.model.Blueprint
import fr.torrolix.ticket.common.model.OfflineValidation
import fr.torrolix.ticket.common.model.Orbs
import fr.torrolix.ticket.common.model.Ticket
import io.reactivex.Completable as awc_2
import io.reactivex.Single as l_2

interface WalletPersistence {
    fun saveTicket(
        ticket: Ticket,
    ): awc_2

    fun updateTicketOffline(
        ticket: Ticket,
    ): awc_2

    fun saveTickets(
        tickets: List<Ticket>,
    ): awc_2

    /**
     * Removes by id, whereas deleteOfflineValidation takes the whole validation object.
     */
    fun removeTicket(
        ticketId: String,
    ): awc_2

    fun removeTicketsByIds(
        ids: List<String>,
    ): awc_2

    fun getTickets(): l_2<List<Ticket>>

    fun getInUseTickets(): l_2<List<Ticket>>

    fun replaceTickets(
        tickets: List<Ticket>,
    ): awc_2

    fun deleteAllTickets(): awc_2

    fun saveOrbs(
        orbs: List<Orbs>,
    ): awc_2

    fun getOrbs(): l_2<List<Orbs>>

    fun getBlueprints(): l_2<List<Blueprint>>

    fun saveBlueprints(
        blueprints: List<Blueprint>,
    ): awc_2

    fun getOfflineValidations(): l_2<List<OfflineValidation>>

    fun saveOfflineValidation(
        validation: OfflineValidation,
    ): awc_2

    fun deleteOfflineValidation(
        validation: OfflineValidation,
    ): awc_2

    /**
     * Applies the one session code to every id in the list.
     */
    fun setTicketsSession(
        ticketIds: List<String>,
        sessionCode: String,
    ): awc_2
}

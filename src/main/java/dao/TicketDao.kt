/*
 * Room access to the `ap_ticket` table of wallet tickets, to-use and in-use ones (implemented by
 * TicketDaoImpl).
 */
package dao

import androidx.room.Dao
import io.reactivex.Completable
import io.reactivex.Single
import ticket.data.TicketDraft

@Dao
interface TicketDao {
    fun insert(ticket: TicketDraft): Completable

    fun insertAll(tickets: List<TicketDraft>): Completable

    fun update(ticket: TicketDraft): Completable

    /** The to-use tickets. */
    fun getAll(): Single<List<TicketDraft>>

    fun getInUse(): Single<List<TicketDraft>>

    fun deleteById(ticketId: String): Completable

    /** Deletes the to-use tickets. */
    fun deleteAll(): Completable

    fun setSession(ticketIds: List<String>, sessionCode: String): Completable
}

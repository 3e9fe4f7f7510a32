/*
 * Stores and reads the wallet's orbs, tickets, blueprints and offline validations through the DAOs
 * of one WalletDatabase, as its WalletPersistence. Writes turn domain models into entities with
 * EntityMapper before handing them to a DAO. Reads take a DAO's row list and map each row back to
 * a model with a companion helper. Every method runs its DAO call and chain inside
 * synchronized(lock), so on one instance no two of these calls build their results at the same
 * time.
 */
package app.wallet

import ticket.data.BlueprintEntity
import ticket.data.OrbsEntity
import ticket.data.TicketDraft
import ticket.data.ValidationEntity
import fr.torrolix.ticket.common.interfaces.WalletPersistence
import fr.torrolix.ticket.common.model.Blueprint
import fr.torrolix.ticket.common.model.OfflineValidation
import fr.torrolix.ticket.common.model.Orbs
import fr.torrolix.ticket.common.model.Ticket
import fr.torrolix.ticket.persistence.WalletDatabase
import mapper.EntityMapper

class TicketWalletRepository(private val dataDb: WalletDatabase) : WalletPersistence {

    /**
     * Shared by every method but owned by this instance, so two repositories over the same
     * database do not exclude each other.
     */
    private val lock = Any()

    override fun saveOrbs(orbs: List<Orbs>): ti.awc_2 {
        return synchronized(lock) {
            dataDb.getOrbsDao()
                .insertAll(orbs.map { EntityMapper.toOrbsEntity(it) })
                .l(rj.awb_2.awc())
        }
    }

    /**
     * The whole id list and one session code go to the DAO in a single call, so every listed
     * ticket gets the same code.
     */
    override fun setTicketsSession(ticketIds: List<String>, sessionCode: String): ti.awc_2 {
        return synchronized(lock) {
            dataDb.getTicketDao()
                .setSession(ticketIds, sessionCode)
                .l(rj.awb_2.awc())
        }
    }

    /**
     * Every read follows the same chain: DAO getAll, then n and i with the two rj.awb_2 values,
     * then h maps rows to models. An empty table maps to an empty list, because mapping no rows
     * yields none.
     */
    override fun getTickets(): ti.l_2<List<Ticket>> {
        return synchronized(lock) {
            dataDb.getTicketDao()
                .getAll()
                .n(rj.awb_2.awc())
                .i(rj.awb_2.awb())
                .h { toTickets(it) }
        }
    }

    override fun removeTicket(ticketId: String): ti.awc_2 {
        return synchronized(lock) {
            dataDb.getTicketDao()
                .getById(ticketId)
                .l(rj.awb_2.awc())
        }
    }

    /**
     * saveTicket and saveTickets pass true as the second argument of toTicketSnapshot, while
     * replaceTickets passes false. That flag is the only difference between saveTickets and
     * replaceTickets, so keep the two in step when changing either.
     */
    override fun saveTicket(ticket: Ticket): ti.awc_2 {
        return synchronized(lock) {
            dataDb.getTicketDao()
                .insert(EntityMapper.toTicketSnapshot(ticket, true))
                .l(rj.awb_2.awc())
        }
    }

    override fun deleteAllTickets(): ti.awc_2 {
        return synchronized(lock) {
            dataDb.getTicketDao()
                .deleteAll()
                .l(rj.awb_2.awc())
        }
    }

    override fun saveTickets(tickets: List<Ticket>): ti.awc_2 {
        return synchronized(lock) {
            dataDb.getTicketDao()
                .insertAll(tickets.map { EntityMapper.toTicketSnapshot(it, true) })
                .l(rj.awb_2.awc())
        }
    }

    override fun saveBlueprints(blueprints: List<Blueprint>): ti.awc_2 {
        return synchronized(lock) {
            dataDb.getBlueprintDao()
                .insertAll(blueprints.map { EntityMapper.toBlueprintEntity(it) })
                .l(rj.awb_2.awc())
        }
    }

    override fun getOrbs(): ti.l_2<List<Orbs>> {
        return synchronized(lock) {
            dataDb.getOrbsDao()
                .getAll()
                .n(rj.awb_2.awc())
                .i(rj.awb_2.awb())
                .h { toOrbs(it) }
        }
    }

    override fun removeTicketsByIds(ids: List<String>): ti.awc_2 {
        return synchronized(lock) {
            ids.map { dataDb.getTicketDao().getById(it) }
                .let { ti.awc_2.f(it) }
                .l(rj.awb_2.awc())
        }
    }

    override fun getOfflineValidations(): ti.l_2<List<OfflineValidation>> {
        return synchronized(lock) {
            dataDb.getValidationDao()
                .getAll()
                .n(rj.awb_2.awc())
                .i(rj.awb_2.awb())
                .h { toValidations(it) }
        }
    }

    override fun saveOfflineValidation(validation: OfflineValidation): ti.awc_2 {
        return synchronized(lock) {
            dataDb.getValidationDao()
                .insert(EntityMapper.toValidationEntity(validation))
                .l(rj.awb_2.awc())
        }
    }

    /**
     * The entity handed to delete is rebuilt from the model by the same mapper that
     * saveOfflineValidation uses, so both go through one conversion.
     */
    override fun deleteOfflineValidation(validation: OfflineValidation): ti.awc_2 {
        return synchronized(lock) {
            dataDb.getValidationDao()
                .delete(EntityMapper.toValidationEntity(validation))
                .l(rj.awb_2.awc())
        }
    }

    /**
     * Same chain as getTickets but over the DAO's getInUse rows, and toInUseTickets maps each row
     * exactly as toTickets does.
     */
    override fun getInUseTickets(): ti.l_2<List<Ticket>> {
        return synchronized(lock) {
            dataDb.getTicketDao()
                .getInUse()
                .n(rj.awb_2.awc())
                .i(rj.awb_2.awb())
                .h { toInUseTickets(it) }
        }
    }

    override fun replaceTickets(tickets: List<Ticket>): ti.awc_2 {
        return synchronized(lock) {
            dataDb.getTicketDao()
                .insertAll(tickets.map { EntityMapper.toTicketSnapshot(it, false) })
                .l(rj.awb_2.awc())
        }
    }

    override fun getBlueprints(): ti.l_2<List<Blueprint>> {
        return synchronized(lock) {
            dataDb.getBlueprintDao()
                .getAll()
                .n(rj.awb_2.awc())
                .i(rj.awb_2.awb())
                .h { toBlueprints(it) }
        }
    }

    /**
     * Unlike the save methods, this uses toTicketDraft and the DAO's update rather than
     * toTicketSnapshot and insert.
     */
    override fun updateTicketOffline(ticket: Ticket): ti.awc_2 {
        return synchronized(lock) {
            dataDb.getTicketDao()
                .update(EntityMapper.toTicketDraft(ticket, true))
                .l(rj.awb_2.awc())
        }
    }

    /**
     * Stateless list mappers that keep row order and count; for example, three ValidationEntity
     * rows give three OfflineValidation objects in the same order.
     */
    companion object {
        private fun toTickets(dao: List<TicketDraft>): List<Ticket> = dao.map { EntityMapper.toTicket(it) }
        private fun toInUseTickets(dao: List<TicketDraft>): List<Ticket> = dao.map { EntityMapper.toTicket(it) }
        private fun toOrbs(dao: List<OrbsEntity>): List<Orbs> = dao.map { EntityMapper.toOrb(it) }
        private fun toValidations(dao: List<ValidationEntity>): List<OfflineValidation> = dao.map { EntityMapper.toValidation(it) }
        private fun toBlueprints(dao: List<BlueprintEntity>): List<Blueprint> = dao.map { EntityMapper.toBlueprint(it) }
    }
}

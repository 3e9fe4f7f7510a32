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
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class TicketWalletRepository(private val dataDb: WalletDatabase) : WalletPersistence {

    /**
     * Shared by every method but owned by this instance, so two repositories over the same
     * database do not exclude each other.
     */
    private val lock = Any()

    override fun saveOrbs(orbs: List<Orbs>): Completable {
        return synchronized(lock) {
            dataDb.getOrbDao()
                .insert(orbs.map { EntityMapper.toOrbsEntity(it) })
                .subscribeOn(Schedulers.io())
        }
    }

    /**
     * The whole id list and one session code go to the DAO in a single call, so every listed
     * ticket gets the same code.
     */
    override fun setTicketsSession(ticketIds: List<String>, sessionCode: String): Completable {
        return synchronized(lock) {
            dataDb.getTicketDao()
                .setSession(ticketIds, sessionCode)
                .subscribeOn(Schedulers.io())
        }
    }

    /**
     * Every read follows the same chain: DAO getAll, then subscribeOn io and observeOn
     * computation, then map turns rows into models. An empty table maps to an empty list, because mapping no rows
     * yields none.
     */
    override fun getTickets(): Single<List<Ticket>> {
        return synchronized(lock) {
            dataDb.getTicketDao()
                .getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map { toTickets(it) }
        }
    }

    override fun removeTicket(ticketId: String): Completable {
        return synchronized(lock) {
            dataDb.getTicketDao()
                .deleteById(ticketId)
                .subscribeOn(Schedulers.io())
        }
    }

    /**
     * saveTicket and saveTickets pass true as the second argument of toTicketDraft, while
     * replaceTickets passes false. That flag is the only difference between saveTickets and
     * replaceTickets, so keep the two in step when changing either.
     */
    override fun saveTicket(ticket: Ticket): Completable {
        return synchronized(lock) {
            dataDb.getTicketDao()
                .insert(EntityMapper.toTicketDraft(ticket, true))
                .subscribeOn(Schedulers.io())
        }
    }

    override fun deleteAllTickets(): Completable {
        return synchronized(lock) {
            dataDb.getTicketDao()
                .deleteAll()
                .subscribeOn(Schedulers.io())
        }
    }

    override fun saveTickets(tickets: List<Ticket>): Completable {
        return synchronized(lock) {
            dataDb.getTicketDao()
                .insertAll(tickets.map { EntityMapper.toTicketDraft(it, true) })
                .subscribeOn(Schedulers.io())
        }
    }

    override fun saveBlueprints(blueprints: List<Blueprint>): Completable {
        return synchronized(lock) {
            dataDb.getBlueprintDao()
                .insert(blueprints.map { EntityMapper.toBlueprintEntity(it) })
                .subscribeOn(Schedulers.io())
        }
    }

    override fun getOrbs(): Single<List<Orbs>> {
        return synchronized(lock) {
            dataDb.getOrbDao()
                .getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map { toOrbs(it) }
        }
    }

    override fun removeTicketsByIds(ids: List<String>): Completable {
        return synchronized(lock) {
            ids.map { dataDb.getTicketDao().deleteById(it) }
                .let { Completable.merge(it) }
                .subscribeOn(Schedulers.io())
        }
    }

    override fun getOfflineValidations(): Single<List<OfflineValidation>> {
        return synchronized(lock) {
            dataDb.getValidationDao()
                .getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map { toValidations(it) }
        }
    }

    override fun saveOfflineValidation(validation: OfflineValidation): Completable {
        return synchronized(lock) {
            dataDb.getValidationDao()
                .insert(EntityMapper.toValidationEntity(validation))
                .subscribeOn(Schedulers.io())
        }
    }

    /**
     * The entity handed to delete is rebuilt from the model by the same mapper that
     * saveOfflineValidation uses, so both go through one conversion.
     */
    override fun deleteOfflineValidation(validation: OfflineValidation): Completable {
        return synchronized(lock) {
            dataDb.getValidationDao()
                .delete(EntityMapper.toValidationEntity(validation))
                .subscribeOn(Schedulers.io())
        }
    }

    /**
     * Same chain as getTickets but over the DAO's getInUse rows, and toInUseTickets maps each row
     * exactly as toTickets does.
     */
    override fun getInUseTickets(): Single<List<Ticket>> {
        return synchronized(lock) {
            dataDb.getTicketDao()
                .getInUse()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map { toInUseTickets(it) }
        }
    }

    override fun replaceTickets(tickets: List<Ticket>): Completable {
        return synchronized(lock) {
            dataDb.getTicketDao()
                .insertAll(tickets.map { EntityMapper.toTicketDraft(it, false) })
                .subscribeOn(Schedulers.io())
        }
    }

    override fun getBlueprints(): Single<List<Blueprint>> {
        return synchronized(lock) {
            dataDb.getBlueprintDao()
                .getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map { toBlueprints(it) }
        }
    }

    /**
     * Unlike the save methods, this uses the DAO's update rather than insert.
     */
    override fun updateTicketOffline(ticket: Ticket): Completable {
        return synchronized(lock) {
            dataDb.getTicketDao()
                .update(EntityMapper.toTicketDraft(ticket, true))
                .subscribeOn(Schedulers.io())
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

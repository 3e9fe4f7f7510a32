/*
 * Lazily builds one shared BasketRepository whose operations run DAO calls on the tertiary
 * scheduler from ServiceRegistry. Writes (add, update, remove, clear) subscribe and return at
 * once, logging and swallowing any error. Reads (getItem, getAll) block the calling thread until
 * the query finishes, and fall back to null or an empty list on error.
 */
package basket

import android.content.Context
import app.registry.ServiceRegistry
import basket2.BasketRepository as BasketDao
import basket2.BasketDatabaseProvider
import basket2.BasketEntity
import basket2.BasketEntityMapper
import fr.torrolix.ticket.common.model.payment.BasketItem
import logging.Logger

object BasketRepositoryProvider {

    private var instance: BasketRepository? = null

    /**
     * Only the first Context passed in is kept; later calls return the same instance whatever
     * context they give.
     */
    fun getRepository(context: Context): BasketRepository {
        if (instance == null) {
            instance = BasketRepositoryImpl(
                context
            )
        }

        return instance!!
    }

    private class BasketRepositoryImpl(private val context: Context) : BasketRepository {

        /**
         * The database is opened on first DAO use, not when the repository is constructed.
         */
        private val dao: BasketDao by lazy {
            BasketDatabaseProvider.getDatabase(context).dao()
        }

        override fun add(item: BasketItem) {
            dao.insert(BasketEntityMapper.toEntity(item))
                .subscribeOn(ServiceRegistry.tertiaryService)
                .onErrorComplete { throwable ->
                    Logger.error(throwable)
                    // Returning true turns any error into normal completion, so the bare subscribe
                    // never receives an unhandled error.
                    true
                }
                .doOnComplete {
                    Logger.info("OK: item has been inserted.")
                }
                .subscribe()
        }

        override fun getItem(shopItemUniqueID: String): BasketItem? {
            // blockingGet waits for the query. An empty result, or an error mapped to an empty
            // list, gives null; otherwise only the first matching row is mapped and returned.
            return dao.observeItemsById(shopItemUniqueID)
                .subscribeOn(ServiceRegistry.tertiaryService)
                .onErrorReturn { throwable ->
                    Logger.error(throwable)

                    emptyList()
                }
                .blockingGet()
                .takeIf(List<BasketEntity>::isNotEmpty)
                ?.let { BasketEntityMapper.toModel(it[0]) }
        }

        override fun remove(item: BasketItem) {
            dao.deleteById(item.shopItemUniqueId)
                .subscribeOn(ServiceRegistry.tertiaryService)
                .onErrorComplete { throwable ->
                    Logger.error(throwable)
                    true
                }
                .subscribe()
        }

        override fun update(item: BasketItem) {
            dao.update(BasketEntityMapper.toEntity(item))
                .subscribeOn(ServiceRegistry.tertiaryService)
                .onErrorComplete { throwable ->
                    Logger.error(throwable)
                    true
                }
                .doOnComplete {
                    Logger.info("OK: item has been updated.")
                }
                .subscribe()
        }

        /**
         * Errors become an empty list before mapping, so callers get an empty basket instead of an
         * exception.
         */
        override fun getAll(): List<BasketItem> {
            return dao.getAll()
                .subscribeOn(ServiceRegistry.tertiaryService)
                .onErrorReturn { throwable ->
                    Logger.error(throwable)
                    emptyList()
                }
                .map(BasketEntityMapper::toModels)
                .blockingGet()
        }

        override fun clear() {
            dao.clearBasket()
                .subscribeOn(ServiceRegistry.tertiaryService)
                .onErrorComplete { throwable ->
                    Logger.error(throwable)
                    true
                }
                .subscribe()
        }
    }

}

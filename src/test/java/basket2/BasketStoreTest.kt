package basket2

import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import fr.torrolix.ticket.common.model.products.ShopItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BasketStoreTest {
    private val dao = BasketDatabaseProvider.getDatabase(RuntimeEnvironment.getApplication()).dao()

    private fun line(id: String, quantity: Int) = BasketEntity().apply {
        shopItemUniqueId = id
        this.quantity = quantity
        shopItem = Gson().fromJson("""{"shopItemId":"$id","shopItemName":"Pass $id","maxBuyAtOnce":4}""", ShopItem::class.java)
    }

    private fun Completable.run() = subscribeOn(Schedulers.io()).blockingAwait()
    private fun <T> Single<T>.get() = subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun storesUpdatesAndClearsBasketLines() {
        dao.clearBasket().run()
        dao.insert(line("12", 1)).run()
        dao.insert(line("13", 2)).run()
        dao.update(line("12", 3)).run()

        val twelve = dao.observeItemsById("12").get().single()
        assertEquals(3, twelve.quantity)
        assertEquals("Pass 12", twelve.shopItem?.shopItemName)

        dao.deleteById("13").run()
        assertEquals(listOf("12"), dao.getAll().get().map { it.shopItemUniqueId })

        dao.clearBasket().run()
        assertTrue(dao.getAll().get().isEmpty())
    }
}

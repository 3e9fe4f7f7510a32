/*
 * Contract for storing basket items, fetched singly by shop item unique ID or all together.
 */
package basket

import fr.torrolix.ticket.common.model.payment.BasketItem

interface BasketRepository {

    fun add(item: BasketItem)

    fun getItem(shopItemUniqueID: String): BasketItem?

    fun remove(item: BasketItem)

    fun update(item: BasketItem)

    fun getAll(): List<BasketItem>

    fun clear()
}

/*
 * Declares the contract for storing basket rows, each a BasketEntity keyed by its unique shop item
 * id. Reads return lists of entities wrapped in l_2, either every row or only the rows for one id.
 * Every write, delete or clear returns an awc_2.
 */
package basket2

import io.reactivex.Completable as awc_2
import io.reactivex.Single as l_2

interface BasketRepository {

    /**
     * Gets all basket items.
     */
    fun getAll(): l_2<List<BasketEntity>>

    /**
     * Insert an basket item into the database.
     *
     * @param basketItem entity needed to be inserted into the DB
     */
    fun insert(basketItem: BasketEntity): awc_2

    /**
     * Update an basket item in the database.
     *
     * @param basketItem entity needed to be updated in the DB.
     */
    fun update(basketItem: BasketEntity): awc_2

    /**
     * Delete a basket item by unique product id.
     *
     * @param keyid unique basket item id
     */
    fun deleteById(keyid:String): awc_2

    /**
     * Clears the basket
     */
    fun clearBasket(): awc_2

    /**
     * Gets the item by unique id
     */
    fun observeItemsById(itemId: String): l_2<List<BasketEntity>>

}

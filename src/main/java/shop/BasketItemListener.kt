/*
 * Told when a basket row's delete control is used, with the row's position.
 */
package shop

interface BasketItemListener {
    fun onDeleteItem(position: Int)
}

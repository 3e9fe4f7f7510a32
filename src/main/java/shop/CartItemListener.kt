/*
 * Told of the changes made from a cart row: a removed row, a new quantity, or a request to add
 * another trip.
 */
package shop

interface CartItemListener {
    fun onDeleteItem(position: Int)
    fun onAddTrip()
    fun onQuantityChanged(position: Int, quantity: Int)
}

/*
 * The order being built through the shop and the checkout steps, with the network configuration
 * and the stations it is built against.
 */
package app.checkout.flow

import fr.torrolix.ticket.common.model.origindestination.ODStation
import fr.torrolix.ticket.common.model.payment.BasketItem
import fr.torrolix.ticket.common.model.payment.Order
import fr.torrolix.ticket.common.model.products.NetworkConfig

object CurrentOrder {
    val instance get() = this

    @JvmStatic
    var order = Order()
        private set

    var config: NetworkConfig? = null
    var stations: List<ODStation>? = null

    @JvmStatic
    fun getNetworkConfig(): NetworkConfig? = config

    @JvmStatic
    fun setNetworkConfig(networkConfig: NetworkConfig?) {
        config = networkConfig
    }

    /** The first checkout step collects the values of the basket's item fields: it is needed when an item has fields. */
    @JvmStatic
    fun isCompatible(items: List<BasketItem>): Boolean = items.any { !it.shopItem?.fields.isNullOrEmpty() }

    /** A new, empty order. */
    @JvmStatic
    fun reset() {
        order = Order()
    }

    /** Forgets the order and what it was built against. */
    @JvmStatic
    fun clear() {
        reset()
        config = null
        stations = null
    }
}

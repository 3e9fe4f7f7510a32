/*
 * Usage analytics of the ticket screens: named events with parameters (sign-in, sign-up, cart,
 * purchase, logout) and screen views. No analytics SDK is served, so an event is logged and kept
 * in recentEvents (the last MAX_KEPT ones); nothing leaves the device.
 */
package analytics

import logging.Logger

object Analytics {
    const val LOGIN = "login"
    const val USER_REGISTERED = "sign_up"
    const val ADD_ITEM_TO_CART = "add_to_cart"
    const val PURCHASED = "purchase"
    const val LOGOUT = "logout"

    private const val MAX_KEPT = 100

    object ParamKey {
        const val METHOD = "method"
        const val USER_ID = "user_id"
        const val PROFILE_ID = "profile_id"
        const val SUCCESS = "success"
        const val QUANTITY = "quantity"
        const val PRICE = "price"
        const val CURRENCY = "currency"
        const val ITEM_COUNT = "item_count"
        const val ORDER_REFERENCE = "order_reference"
        const val TOTAL_PRICE = "total_price"
    }

    class Params {
        val values = LinkedHashMap<String, Any?>()

        fun put(key: String, value: Any?): Params {
            values[key] = value
            return this
        }
    }

    class Event(val name: String, val params: Map<String, Any?>, val isScreen: Boolean)

    val recentEvents = ArrayDeque<Event>()

    fun track(name: String, params: Params) = record(Event(name, params.values.toMap(), false))

    fun track(name: String, params: Map<String, Any?>) = record(Event(name, params, false))

    fun screen(name: String, params: Map<String, Any?>) = record(Event(name, params, true))

    @Synchronized
    private fun record(event: Event) {
        Logger.debug("analytics %s %s %s", if (event.isScreen) "screen" else "event", event.name, event.params)
        recentEvents.addLast(event)
        if (recentEvents.size > MAX_KEPT) recentEvents.removeFirst()
    }
}

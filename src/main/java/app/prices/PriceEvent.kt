/*
 * Events the prices screens send: reload the list or pick one price.
 */
package app.prices

import fr.torrolix.catp.repo.model.Price

sealed class PriceEvent {
    class Refresh : PriceEvent()
    class PriceSelected(val prices: Price) : PriceEvent()
}

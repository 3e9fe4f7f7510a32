/*
 * Treats an address as a header row when its stopId is "header".
 */
package app.itinerary.ui

import fr.torrolix.catp.repo.model.GenericAddress

val GenericAddress.isHeader : Boolean
        get() = stopId == "header"

package fr.torrolix.ticket.service.model

import com.google.gson.Gson
import fr.torrolix.ticket.common.model.payment.BasketItem
import fr.torrolix.ticket.common.model.products.ShopItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ShopPayloadTest {
    private val gson = Gson()

    @Test
    fun theNetworkConfigCarriesItsStations() {
        val json = """{"status":"ok","response":{"id":"7","has_od":true,"stations":[{"stop_id":"S1","stop_name":"Gare"}]}}"""
        val response = gson.fromJson(json, NetworkConfigResponse::class.java)
        assertEquals("Gare", response.stations?.single()?.stopName)
        assertEquals(null, gson.fromJson("""{"status":"ok","response":{"id":"7"}}""", NetworkConfigResponse::class.java).stations)
    }

    @Test
    fun aLineIsPaidOnlyWhenItsPriceIsAboveZero() {
        fun line(price: String?) = BasketItem("1", 1, gson.fromJson("""{"shopItemPrice":${price?.let { "\"$it\"" }}}""", ShopItem::class.java))
        assertTrue(line("2.50").paid)
        assertFalse(line("0.00").paid)
        assertFalse(line(null).paid)
    }
}

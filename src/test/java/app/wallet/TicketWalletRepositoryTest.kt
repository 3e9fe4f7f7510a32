package app.wallet

import fr.torrolix.ticket.common.model.Ticket
import fr.torrolix.ticket.common.model.TicketVersion
import fr.torrolix.ticket.common.model.products.Product
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TicketWalletRepositoryTest {
    private val wallet = WalletPersistenceFactory.createPersistence(RuntimeEnvironment.getApplication())

    private fun ticket(id: String, networkId: String) = Ticket(
        ticketVersion = TicketVersion.V2, userQuantity = 2, backgroundImage = "bg.png", colors = listOf("#112233"),
        itemId = "item-$id", networkId = networkId, networkTicketImage = null, photoMandatory = false,
        product = Product(7, "Day pass", null, null, null, null, null, null, null, null),
        remainingPunches = 3, remainingConnections = 1, signature = null, ticketId = id, ticketIdentifier = "bp-1",
        ticketInfo = null, ticketToken = "token-$id", userId = "user-1", userPhoto = null, validationToken = null,
        networkQrCodeEnabled = true, contractDeviceCode = "device-1", offlineEnabled = true, passengers = 2
    )

    @Test
    fun keepsToUseAndInUseTicketsApartAndReadsThemBack() {
        wallet.replaceTickets(listOf(ticket("to-use", "12"))).blockingAwait()
        wallet.saveTickets(listOf(ticket("in-use", "13"))).blockingAwait()

        val toUse = wallet.getTickets().blockingGet().single()
        assertEquals(ticket("to-use", "12"), toUse)
        assertEquals("in-use", wallet.getInUseTickets().blockingGet().single().ticketId)

        wallet.setTicketsSession(listOf("to-use"), "session-9").blockingAwait()
        assertEquals("session-9", wallet.getTickets().blockingGet().single().contractSessionCode)

        wallet.deleteAllTickets().blockingAwait()
        assertTrue(wallet.getTickets().blockingGet().isEmpty())
        assertEquals(1, wallet.getInUseTickets().blockingGet().size)
    }
}

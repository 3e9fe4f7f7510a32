package app.remote

import app.AppDriver
import app.api.AccountApi
import app.api.CoreApi
import app.api.TorrolixPassAuthManager
import backend.BackendStandIn
import fr.torrolix.ticket.common.model.FirebaseConfiguration
import fr.torrolix.ticket.common.model.TorrolixNetworkConfiguration
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 48 and 49 on the data side: the wallet's ticket groups and a validation the ticket backend records. */
@RunWith(RobolectricTestRunner::class)
class WalletRepositoryTest {
    private fun <T> Single<T>.await() = test().also { o -> AppDriver.settle { o.valueCount() + o.errorCount() > 0 } }
    private fun <T> Observable<T>.await() = test().also { o -> AppDriver.settle { o.valueCount() + o.errorCount() > 0 } }

    @Before
    fun signIn() {
        BackendStandIn.start()
        val auth = TorrolixPassAuthManager.init(AppDriver.app,
            FirebaseConfiguration("1:1:android:1", "key", BackendStandIn.BASE + "firebase", "bucket", "project", "1"))
        CoreApi.loadConfiguration(AppDriver.app, TorrolixNetworkConfiguration(BackendStandIn.BASE + "ticket/", "1", BackendStandIn.BASE + "feed/"))
        val token = auth.loginFirebase("demo@example.com", "demo1234").await().values().single()
        AccountApi.login(token, false).await().assertNoErrors()
        // The demo account has two profiles: the wallet is the first one's.
        AccountApi.selectProfile(token, "2001").await().assertNoErrors()
    }

    @Test
    fun validatingATicketPunchesItAtTheBackendAndMovesItInUse() {
        val toUse = WalletRepository.getTicketsByNetwork("1").await().values().single()["toUse"]!!
        val carnet = toUse.single { it.itemId == "12" }
        assertEquals(10, carnet.remainingPunches)

        val validated = WalletRepository.activateTicket(carnet, null).await().values().single()
        assertEquals(9, validated.remainingPunches)
        assertEquals(1, BackendStandIn.state().ticket(carnet.ticketId).punchCount)

        val groups = WalletRepository.getTicketsByNetwork("1").await().values().single()
        assertEquals(listOf(carnet.ticketId), groups["inUse"]!!.map { it.ticketId })
    }
}

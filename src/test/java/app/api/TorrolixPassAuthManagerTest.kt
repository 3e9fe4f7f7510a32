package app.api

import app.AppDriver
import app.ticket5.FirebaseErrorMapper
import app.ticketing.SessionStore
import backend.BackendStandIn
import com.google.firebase.FirebaseException
import fr.catp.torrolix.vitalis.R
import fr.torrolix.ticket.common.model.FirebaseConfiguration
import fr.torrolix.ticket.common.model.TorrolixNetworkConfiguration
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TorrolixPassAuthManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun <T> Single<T>.await() = test().also { observer ->
        AppDriver.settle { observer.valueCount() + observer.errorCount() > 0 }
    }

    @Test
    fun signsUpThenLogsInToTheTicketService() {
        BackendStandIn.start()
        val auth = TorrolixPassAuthManager.init(
            context, FirebaseConfiguration("1:1:android:1", "key", "http://127.0.0.1:18080/firebase", "bucket", "project", "1")
        )
        CoreApi.loadConfiguration(context, TorrolixNetworkConfiguration(BackendStandIn.BASE + "ticket/", "1", BackendStandIn.BASE + "feed/"))

        val token = auth.signUpFirebase("rider@example.org", "secret-1").await().values().single()
        assertEquals(token, SessionStore.getAuthToken(context))
        assertEquals("password", SessionStore.getSignedProvider(context))

        val user = AccountApi.login(token, false).await().values().single()
        assertEquals("rider@example.org", user.userMail)
        assertTrue(AccountApi.isLogged())
        // Job 7's refresh: a forced refresh gets a new token, which the ticket service's login takes.
        val fresh = auth.forceRetrieveToken().await().values().single()
        assertEquals("rider@example.org", AccountApi.login(fresh, false).await().values().single().userMail)
        assertNotEquals(token, fresh)

        auth.signOut().await()
        val error = auth.loginFirebase("rider@example.org", "wrong").await().errors().single()
        assertEquals(context.getString(R.string.common_alert_login_error), FirebaseErrorMapper.getErrorMessage(context, error as FirebaseException))
    }
}

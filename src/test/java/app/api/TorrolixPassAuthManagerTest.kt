package app.api

import android.os.Looper
import app.ticket5.FirebaseErrorMapper
import app.ticketing.SessionStore
import com.google.firebase.FirebaseException
import fr.catp.torrolix.vitalis.R
import fr.torrolix.ticket.common.model.FirebaseConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TorrolixPassAuthManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val auth = TorrolixPassAuthManager.init(
        context,
        FirebaseConfiguration("1:1:android:1", "key", "http://127.0.0.1:18080/firebase", "bucket", "project", "1")
    )

    private fun <T> io.reactivex.Single<T>.await() = test().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun signsUpKeepsTheTokenAndRejectsAWrongPassword() {
        val token = auth.signUpFirebase("rider@example.org", "secret-1").await().values().single()
        assertEquals(token, SessionStore.getAuthToken(context))
        assertEquals("password", SessionStore.getSignedProvider(context))

        auth.signOut().await()
        val error = auth.loginFirebase("rider@example.org", "wrong").await().errors().single()
        assertEquals(context.getString(R.string.common_alert_login_error), FirebaseErrorMapper.getErrorMessage(context, error as FirebaseException))
    }
}

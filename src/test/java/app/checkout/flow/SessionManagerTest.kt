package app.checkout.flow

import android.app.Activity
import android.content.Context
import app.AppDriver
import app.api.AccountApi
import app.api.TorrolixPassAuthManager
import app.api2.SharedPrefsTagCounter
import app.ticketing.SessionStore
import backend.BackendStandIn
import com.surveymonkey.surveymonkeyandroidsdk.SurveyMonkey
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionManagerTest {
    private val app = AppDriver.app

    private fun <T> Single<T>.await(): T = test().also { o -> AppDriver.settle { o.isTerminated } }.values().single()

    @Test
    fun resumingTheAppRefreshesAStaleLoginAndOffersTheSurvey() {
        BackendStandIn.start()
        // 30 tickets counted since the survey tag was last recorded
        app.getSharedPreferences("tick_counter", Context.MODE_PRIVATE).edit()
            .putLong("count", 30).putLong("tag_every_30_tickets", 0).commit()
        val token = TorrolixPassAuthManager.service.signUpFirebase("session@example.org", "secret-7").await()
        AccountApi.login(token, false).await()
        val stale = System.currentTimeMillis() - 2 * 60 * 60 * 1000
        app.getSharedPreferences("fr.torrolix.ticket.service", Context.MODE_PRIVATE).edit()
            .putLong("last_successful_login_timestamp", stale).commit()

        // Any screen coming to the foreground: the session manager App registered sees it resume.
        Robolectric.buildActivity(Activity::class.java).setup()

        assertTrue(AppDriver.settle { SessionStore.getLastLoginTimestamp(app) > stale })
        assertEquals(2, SurveyMonkey.requests.size)
        assertEquals(30L, SharedPrefsTagCounter("tick_counter").getTagCount("tag_every_30_tickets"))
    }

    @Test
    fun surveyWaitsForThirtyTicketsAfterTheTagIsFirstSeen() {
        val prompter = SurveyPrompter().apply { tickCounterRepository = SharedPrefsTagCounter("survey-rule") }
        val counts = app.getSharedPreferences("survey-rule", Context.MODE_PRIVATE)
        counts.edit().putLong("count", 40).commit()
        // First sight of the tag: it starts at 0 and no survey is offered yet.
        assertFalse(prompter.shouldPromptForSurvey("tag"))
        assertEquals(0L, prompter.tickCounterRepository.getTagCount("tag"))
        assertTrue(prompter.shouldPromptForSurvey("tag"))
        prompter.tickCounterRepository.recordTag("tag")
        // A tag ahead of the count (the count was reset) is brought back to it.
        counts.edit().putLong("count", 5).commit()
        assertFalse(prompter.shouldPromptForSurvey("tag"))
        assertEquals(5L, prompter.tickCounterRepository.getTagCount("tag"))
    }
}

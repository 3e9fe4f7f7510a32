package ticket

import fr.torrolix.grandlac.legacy.migration.LegacyDatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The legacy ticket database of the former app, as the migration reads it. */
@RunWith(RobolectricTestRunner::class)
class LegacyTicketsTest {
    private val zone = "Europe/Paris"

    private fun day(offsetDays: Int) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone(zone) }.format(Date(System.currentTimeMillis() + offsetDays * 86_400_000L))

    private fun legacyTicket(dbId: Int, user: String, endOffsetDays: Int) {
        val db = LegacyDatabaseHelper.getInstance().writableDatabase
        db.execSQL("INSERT INTO validatedticket (id_databalse, userId, networkId, ticketId, timezone, mTitleOfTicket) VALUES (?, ?, '1', ?, ?, 'Day pass')",
            arrayOf<Any>(dbId, user, "T$dbId", zone))
        db.execSQL("INSERT INTO ticketinfo (torrolixTickets_id, ticketEndDate, timezone) VALUES (?, ?, ?)", arrayOf<Any>(dbId, day(endOffsetDays), zone))
    }

    @Test
    fun validTicketsDropThoseEndedMoreThanADayAgo() {
        legacyTicket(1, "u1", 1)
        legacyTicket(2, "u1", -3)
        legacyTicket(3, "u2", -3)
        val manager = TicketManager()

        assertEquals(listOf("T1"), manager.getValidTickets("u1", "1").map { it.ticketId })
        // The ended ticket of u1 is deleted with its info; the other user's ticket stays.
        assertEquals(listOf("T1", "T3"), manager.ticketDao.queryForAll().map { it.ticketId })
        assertEquals(null, TicketInfoManager().getInfo(2))
        assertEquals(null, manager.getValidTickets(null, "1"))
    }
}

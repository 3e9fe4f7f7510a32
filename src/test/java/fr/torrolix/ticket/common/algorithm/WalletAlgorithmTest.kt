package fr.torrolix.ticket.common.algorithm

import com.google.gson.Gson
import fr.torrolix.ticket.common.model.ITorrolixWalletAlgorithmProtoV1Config
import fr.torrolix.ticket.common.model.ITorrolixWalletAlgorithmProtoV1Ticket
import fr.torrolix.ticket.common.model.ITorrolixWalletAlgorithmProtoV2Config
import fr.torrolix.ticket.common.model.ITorrolixWalletAlgorithmProtoV2Ticket
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

class WalletAlgorithmTest {
    private val gson = Gson()

    @Before
    fun utc() = DateTimeZone.setDefault(DateTimeZone.UTC)

    private fun date(iso: String) = DateTime(iso).toDate()

    private fun v1(settings: String, ticket: String) = ProtoV1Algorithm().buildState(
        gson.fromJson("""{"settings":$settings}""", ITorrolixWalletAlgorithmProtoV1Config::class.java),
        gson.fromJson(ticket, ITorrolixWalletAlgorithmProtoV1Ticket::class.java),
    )

    private fun v2(settings: String, ticket: String) = ProtoV2Algorithm().computeState(
        gson.fromJson("""{"settings":$settings}""", ITorrolixWalletAlgorithmProtoV2Config::class.java),
        gson.fromJson(ticket, ITorrolixWalletAlgorithmProtoV2Ticket::class.java),
    )

    @Test
    fun protoV1ComputesValidityAndRemainingTripsFromThePunches() {
        val state = v1(
            """{"durationMinutes":90,"lastPunchMinutes":60,"maxPunches":10,"maxTransfers":2,"inspectionMinutes":30}""",
            """{"firstPunchAt":"2024-03-10T10:00:00Z","lastPunchAt":"2024-03-10T10:15:00Z","punchCount":4,"transferCount":3}""",
        )
        assertEquals(date("2024-03-10T10:00:00Z"), state.getContractStartDate())
        assertEquals(date("2024-03-10T11:30:00Z"), state.getContractEndDate())
        assertEquals(6, state.getValidationRemainingPunches())
        assertEquals(-1, state.getValidationRemainingTransfers())
        assertEquals(date("2024-03-10T11:15:00Z"), state.getValidationEndDate())
    }

    @Test
    fun protoV1TicketEndAndCalendarPeriodsWinInTheirOrder() {
        val ticketEnd = v1("""{"durationMinutes":90}""", """{"startingAt":"2024-03-10T10:00:00Z","endingAt":"2024-04-01T00:00:00Z"}""")
        assertEquals(date("2024-04-01T00:00:00Z"), ticketEnd.getContractEndDate())

        val month = v1("""{"periods":"SMONTH"}""", """{"startingAt":"2024-04-03T10:00:00Z"}""")
        assertEquals(date("2024-04-30T23:59:59.999Z"), month.getContractEndDate())

        val unpunched = v1("""{"durationMinutes":90,"maxPunches":10}""", "{}")
        assertNull(unpunched.getContractStartDate())
        assertNull(unpunched.getContractEndDate())
        assertNull(unpunched.getValidationRemainingPunches())
    }

    @Test
    fun protoV2CountsDownAndEndsTheDurationOneMillisecondEarly() {
        val state = v2(
            """{"ticketDurationDefinition":"P1D","punchDuration":60,"punchMaxNumber":10,"transferMaxNumber":3}""",
            """{"firstPunchAt":"2024-03-10T10:00:00Z","lastPunchAt":"2024-03-10T12:00:00Z","punchAccountedValue":4}""",
        )
        assertEquals(date("2024-03-10T10:00:00Z"), state.getContractStartDate())
        assertEquals(date("2024-03-11T09:59:59.999Z"), state.getContractEndDate())
        assertEquals(6, state.getValidationRemainingPunches())
        assertEquals(3, state.getValidationRemainingTransfers())
        assertEquals(date("2024-03-10T12:59:59.999Z"), state.getValidationEndDate())
    }

    @Test
    fun protoV2CappedDurationStopsAtTheCalendarUnit() {
        val state = v2(
            """{"ticketDurationDefinition":"P1M","isTicketDurationCapped":true}""",
            """{"startingAt":"2024-01-15T08:00:00Z"}""",
        )
        assertEquals(date("2024-01-31T23:59:59.999Z"), state.getContractEndDate())
    }
}

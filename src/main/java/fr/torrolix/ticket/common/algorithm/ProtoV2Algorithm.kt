/*
 * Derives a ProtoV2 ticket's validity state from the ticket and the config settings. computeState
 * forwards to buildState, which resolves a start date, then an end date from that start, then two
 * offset dates from the last punch time, and the remaining transfer and punch counts, and packs
 * them into one ITorrolixWalletAlgorithmState. The steps share no state, and only the end date
 * depends on an earlier step, so the start must be resolved first.
 */
package fr.torrolix.ticket.common.algorithm

import fr.torrolix.ticket.common.model.ITorrolixWalletAlgorithmProtoV2Config
import fr.torrolix.ticket.common.model.ITorrolixWalletAlgorithmProtoV2ContractEventInformation
import fr.torrolix.ticket.common.model.ITorrolixWalletAlgorithmProtoV2Settings
import fr.torrolix.ticket.common.model.ITorrolixWalletAlgorithmProtoV2Ticket
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.DateTimeFieldType
import org.joda.time.DurationFieldType
import org.joda.time.Period

/**
 * Holds no fields: every step reads only its arguments, so one instance can serve any number of
 * tickets.
 */
open class ProtoV2Algorithm :
    TorrolixWalletAlgorithmProvider<
            ITorrolixWalletAlgorithmProtoV2Config,
            ITorrolixWalletAlgorithmProtoV2Ticket,
            ITorrolixWalletAlgorithmProtoV2ContractEventInformation,
        >() {
    fun computeState(
        config: ITorrolixWalletAlgorithmProtoV2Config,
        ticket: ITorrolixWalletAlgorithmProtoV2Ticket,
    ): ITorrolixWalletAlgorithmState = buildState(ticket, config.settings)

    fun buildState(
        ticket: ITorrolixWalletAlgorithmProtoV2Ticket,
        settings: ITorrolixWalletAlgorithmProtoV2Settings,
    ): ITorrolixWalletAlgorithmState {
        val start = resolveStartDate(settings, ticket)
        // Must follow the start step because a duration-based end is counted from the start. A
        // null start leaves the end null unless an explicit ending date exists.
        val end = resolveEndDate(start, settings, ticket)
        // Null when the ticket has no last punch time, which makes both offset dates null as well.
        val offsetBase = ticket.lastPunchAt?.let { DateTime(it).toDate() }
        val computedOffset = computeOffsetDate(offsetBase, settings)
        // The limit comes from transfer counts and the quota from punch counts; the two are not
        // interchangeable.
        val remainingLimit = computeRemainingLimit(ticket, settings)
        val remainingQuota = computeRemainingQuota(ticket, settings)
        val computedAltOffset = computeAltOffsetDate(offsetBase, settings)

        return ITorrolixWalletAlgorithmState(
            contractStartDate = start,
            contractEndDate = end,
            validationRemainingPunches = remainingQuota,
            validationRemainingTransfers = remainingLimit,
            validationStartDate = offsetBase,
            validationEndDate = computedOffset,
            inspectionEndDate = computedAltOffset,
        )
    }

    /**
     * The ticket's own start wins over the settings start, which wins over the first punch. The
     * result is null only when all three are missing.
     */
    fun resolveStartDate(
        settings: ITorrolixWalletAlgorithmProtoV2Settings,
        ticket: ITorrolixWalletAlgorithmProtoV2Ticket,
    ): Date? =
        ticket.startingAt?.let { DateTime(it).toDate() }
            ?: settings.ticketStartingAt?.let { DateTime(it).toDate() }
            ?: ticket.firstPunchAt?.let { DateTime(it).toDate() }

    // Explicit ending dates win; otherwise the end is derived from the start date and the duration definition
    fun resolveEndDate(
        startDate: Date?,
        settings: ITorrolixWalletAlgorithmProtoV2Settings,
        ticket: ITorrolixWalletAlgorithmProtoV2Ticket,
    ): Date? =
        ticket.endingAt?.let { DateTime(it).toDate() }
            ?: settings.ticketEndingAt?.let { DateTime(it).toDate() }
            ?: startDate?.let { start ->
                settings.ticketDurationDefinition?.let { duration ->
                    computePeriodEndDate(start, duration, settings.isTicketDurationCapped)
                }
            }

    fun computePeriodEndDate(
        startDate: Date,
        period: String,
        capped: Boolean,
    ): Date {
        val startCalendar = DateTime(startDate)
        val periodDuration = Period.parse(period)
        val computedDate = startCalendar.plus(periodDuration)

        // Capped periods are rounded down to the field chosen for the period's type before the same
        // minusMillis(1) step as the uncapped branch. The two results therefore differ only by that
        // extra rounding step.
        return if (capped) {
            computedDate.property(resolveTruncationField(periodDuration)).roundFloorCopy().minusMillis(1).toDate()
        } else {
            computedDate.minusMillis(1).toDate()
        }
    }

    // Selects the date-time field that matches the period's type
    fun resolveTruncationField(duration: Period): DateTimeFieldType =
        when (duration.fieldTypes.firstOrNull { duration.get(it) != 0 }) {
            DurationFieldType.years() -> DateTimeFieldType.year()
            DurationFieldType.months() -> DateTimeFieldType.monthOfYear()
            DurationFieldType.weeks() -> DateTimeFieldType.weekOfWeekyear()
            DurationFieldType.days() -> DateTimeFieldType.dayOfMonth()
            DurationFieldType.hours() -> DateTimeFieldType.hourOfDay()
            DurationFieldType.minutes() -> DateTimeFieldType.minuteOfHour()
            else -> DateTimeFieldType.secondOfMinute()
        }

    /**
     * Null when no transfer maximum is set. A missing counted value counts as 0: a maximum of 3
     * with 1 counted gives 2, and a maximum of 3 with nothing counted gives 3. Nothing clamps the
     * result, so 5 counted against 3 gives -2.
     */
    fun computeRemainingLimit(
        ticket: ITorrolixWalletAlgorithmProtoV2Ticket,
        settings: ITorrolixWalletAlgorithmProtoV2Settings,
    ): Int? = settings.transferMaxNumber?.let { it - (ticket.transferAccountedValue ?: 0) }

    /**
     * Same arithmetic as computeRemainingLimit, applied to punches: a maximum of 10 with 4 counted
     * gives 6.
     */
    fun computeRemainingQuota(
        ticket: ITorrolixWalletAlgorithmProtoV2Ticket,
        settings: ITorrolixWalletAlgorithmProtoV2Settings,
    ): Int? = settings.punchMaxNumber?.let { it - (ticket.punchAccountedValue ?: 0) }

    fun computeOffsetDate(
        validationStartDate: Date?,
        settings: ITorrolixWalletAlgorithmProtoV2Settings,
    ): Date? {
        // Either missing input yields null: no punch date or no punch duration means no offset
        // date.
        if (validationStartDate == null) return null
        val duration = settings.punchDuration ?: return null
        return DateTime(validationStartDate).plusMinutes(duration).minusMillis(1).toDate()
    }

    /**
     * Same steps as computeOffsetDate but applied with the inspection duration, so the two dates
     * differ only in which duration is used.
     */
    fun computeAltOffsetDate(
        validationStartDate: Date?,
        settings: ITorrolixWalletAlgorithmProtoV2Settings,
    ): Date? {
        if (validationStartDate == null) return null
        val duration = settings.inspectionDuration ?: return null
        return DateTime(validationStartDate).plusMinutes(duration).minusMillis(1).toDate()
    }
}

/*
 * Derives a ProtoV2 ticket's validity state from the ticket and the config settings. computeState
 * forwards to buildState, which resolves a start date, then an end date from that start, then two
 * offset dates from the last punch time, and the remaining transfer and punch counts, and packs
 * them into one ITorrolixWalletAlgorithmState. The steps share no state, and only the end date
 * depends on an earlier step, so the start must be resolved first.
 */
package fr.torrolix.ticket.common.algorithm

import bo.awc_2
import bo.awe_2
import bo.f_2
import bo.g_2
import fr.torrolix.ticket.common.model.ITorrolixWalletAlgorithmProtoV2Config
import fr.torrolix.ticket.common.model.ITorrolixWalletAlgorithmProtoV2ContractEventInformation
import fr.torrolix.ticket.common.model.ITorrolixWalletAlgorithmProtoV2Settings
import fr.torrolix.ticket.common.model.ITorrolixWalletAlgorithmProtoV2Ticket
import java.util.Date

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
    override fun computeState(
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
        val offsetBase = ticket.lastPunchAt?.let { awc_2(it).a() }
        val computedOffset = computeOffsetDate(offsetBase, settings)
        // The limit comes from transfer counts and the quota from punch counts; the two are not
        // interchangeable.
        val remainingLimit = computeRemainingLimit(ticket, settings)
        val remainingQuota = computeRemainingQuota(ticket, settings)
        val computedAltOffset = computeAltOffsetDate(offsetBase, settings)

        return ITorrolixWalletAlgorithmState(
            startDate = start,
            endDate = end,
            remainingQuota = remainingQuota,
            remainingLimit = remainingLimit,
            punchedAt = offsetBase,
            computedOffsetDate = computedOffset,
            computedAltOffsetDate = computedAltOffset,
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
        ticket.startingAt?.let { awc_2(it).a() }
            ?: settings.ticketStartingAt?.let { awc_2(it).a() }
            ?: ticket.firstPunchAt?.let { awc_2(it).a() }

    // Explicit ending dates win; otherwise the end is derived from the start date and the duration definition
    fun resolveEndDate(
        startDate: Date?,
        settings: ITorrolixWalletAlgorithmProtoV2Settings,
        ticket: ITorrolixWalletAlgorithmProtoV2Ticket,
    ): Date? =
        ticket.endingAt?.let { awc_2(it).a() }
            ?: settings.ticketEndingAt?.let { awc_2(it).a() }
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
        val startCalendar = awc_2(startDate)
        val periodDuration = f_2.s(period)
        val computedDate = startCalendar.v(periodDuration)

        // Capped periods go through C with the field chosen for the period's type, then i(),
        // before the same u(1) step as the uncapped branch. The two results therefore differ only
        // by that extra C and i step.
        return if (capped) {
            computedDate.C(resolveTruncationField(periodDuration)).i().u(1).a()
        } else {
            computedDate.u(1).a()
        }
    }

    // Selects the date-time field that matches the period's type
    fun resolveTruncationField(duration: f_2): awe_2 =
        when (duration.h()) {
            g_2.awh() -> awe_2.D()
            g_2.b() -> awe_2.I()
            g_2.a() -> awe_2.F()
            g_2.awe() -> awe_2.B()
            g_2.awb() -> awe_2.t()
            g_2.f() -> awe_2.K()
            else -> awe_2.N()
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
        return awc_2(validationStartDate).x(duration).u(1).a()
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
        return awc_2(validationStartDate).x(duration).u(1).a()
    }
}

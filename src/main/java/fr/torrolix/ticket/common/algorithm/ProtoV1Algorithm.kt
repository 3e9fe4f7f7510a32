/*
 * Derives a contract's wallet state from ProtoV1 settings and ticket data. buildState passes
 * config.settings to buildWalletState. That method picks the start date, feeds it to
 * computeStartDate to get the end date, and turns the last punch, the counters and the minute
 * settings into the validation window, the remaining counts and the inspection end.
 */
package fr.torrolix.ticket.common.algorithm

import fr.torrolix.ticket.common.model.ITorrolixWalletAlgorithmProtoV1Config
import fr.torrolix.ticket.common.model.ITorrolixWalletAlgorithmProtoV1Settings
import fr.torrolix.ticket.common.model.ITorrolixWalletAlgorithmProtoV1Ticket
import fr.torrolix.ticket.common.model.ITorrolixWalletAlgorithmProtoV1TicketPeriods
import fr.torrolix.ticket.common.model.ITorrolixWalletAlgorithmProtoV1TicketPeriods.*
import java.util.Date
import org.joda.time.DateTime

open class ProtoV1Algorithm: TorrolixWalletAlgorithmProvider<Any, Any, Any>() {

  /**
   * Computes the contract end date based on algorithm settings and ticket data
   * @param startDate The start date to compute from
   * @param settings Algorithm settings
   * @param ticket Ticket information
   * @return Computed end date or null
   */
  private fun computeStartDate(
    startDate: Date?,
    settings: ITorrolixWalletAlgorithmProtoV1Settings,
    ticket: ITorrolixWalletAlgorithmProtoV1Ticket
  ): Date? {
    // The branches are checked in order, so a ticket endingAt wins over settings fixedStartDate,
    // and a null start then yields null. The result becomes the contract end date; durationMinutes
    // 90 from a 10:00 start gives 11:30.
    return when {
      // Return ending date of the ticket if set
      ticket.endingAt != null -> DateTime(ticket.endingAt).toDate()

      // Return fixed date from settings
      settings.fixedStartDate != null -> DateTime(settings.fixedStartDate).toDate()

      // Require a start date to compute end date
      startDate == null -> null

      // Compute end date based on duration
      settings.durationMinutes != null -> addMinutes(startDate, settings.durationMinutes!!)

      // Compute end date based on periods
      settings.periods != null -> computeEndDateFromPeriod(startDate, settings.periods!!)

      else -> null
    }
  }

  /**
   * Computes the ticket start date based on algorithm settings and ticket data
   * @param settings Algorithm settings
   * @param ticket Ticket information
   * @return Computed start date or null
   */
  private fun computeTicketStartDate(
    settings: ITorrolixWalletAlgorithmProtoV1Settings,
    ticket: ITorrolixWalletAlgorithmProtoV1Ticket
  ): Date? {
    // The priority is ticket startingAt, then settings defaultStartDate, then ticket firstPunchAt.
    // An unpunched ticket with none of these set gets no start date and so no duration- or
    // period-based end.
    return when {
      // Return explicitly defined start date
      ticket.startingAt != null -> DateTime(ticket.startingAt).toDate()

      // Return default start date from settings
      settings.defaultStartDate != null -> DateTime(settings.defaultStartDate).toDate()

      // Return first punch date if available
      ticket.firstPunchAt != null -> DateTime(ticket.firstPunchAt).toDate()

      else -> null
    }
  }

  /**
   * Adds minutes to a date
   */
  private fun addMinutes(startDate: Date, duration: Int): Date {
    return DateTime(startDate).plusMinutes(duration).toDate()
  }

  /**
   * Computes end date based on period type
   */
  private fun computeEndDateFromPeriod(
    startDate: Date,
    periodType: ITorrolixWalletAlgorithmProtoV1TicketPeriods,
    periodValue: Int = 1
  ): Date {
    // computeStartDate passes no periodValue, so it is 1 there, and RYEAR, RMONTH and RDAY add
    // exactly one year, month or day.
    val startDateTime = DateTime(startDate)

    return when (periodType) {
      SYEAR -> startDateTime.dayOfYear()
        .withMaximumValue()
        .toDate()

      RYEAR -> startDateTime.plusYears(periodValue)
        .toDate()

      // SMONTH moves to the last day of the month and then to its last millisecond, so a start at
      // 10:00 on day 3 of a 30-day month ends at 23:59:59.999 on day 30.
      SMONTH -> startDateTime.dayOfMonth()
        .withMaximumValue()
        .millisOfDay()
        .withMaximumValue()
        .toDate()

      RMONTH -> startDateTime.plusMonths(periodValue)
        .toDate()

      SWEEK -> startDateTime.dayOfWeek()
        .withMaximumValue()
        .toDate()

      RWEEK -> startDateTime.plusWeeks(1)
        .toDate()

      SDAY -> startDateTime.millisOfDay()
        .withMaximumValue()
        .toDate()

      RDAY -> startDateTime.plusDays(periodValue)
        .toDate()

      else -> throw Error("invalid period type")
    }
  }

  private fun buildWalletState(
    ticket: ITorrolixWalletAlgorithmProtoV1Ticket,
    settings: ITorrolixWalletAlgorithmProtoV1Settings
  ): ITorrolixWalletAlgorithmState {
    val start = computeTicketStartDate(settings, ticket)
    val end = computeStartDate(start, settings, ticket)

    val lastPunchDate = ticket.lastPunchAt?.let { DateTime(it).toDate()}

    // This needs both lastPunchAt and lastPunchMinutes. A punch at 08:15 with lastPunchMinutes 60
    // gives 09:15; otherwise the value is null.
    val lastPunchEnd = lastPunchDate?.let { date ->
      settings.lastPunchMinutes?.let { minutes ->
        DateTime(date).plusMinutes(minutes).toDate()}
    }

    // Each remaining count is null unless both the maximum and the current count are set. The
    // difference is not clamped, so maxTransfers 2 with transferCount 3 gives -1.
    val remainingTransfers = settings.maxTransfers?.let { maxTransfers ->
      ticket.transferCount?.let { transferCount ->
        maxTransfers - transferCount
      }
    }

    val remainingPunches = settings.maxPunches?.let { maxPunches ->
      ticket.punchCount?.let { punchCount ->
        maxPunches - punchCount
      }
    }

    // controllerEnd is null exactly when inspectionMinutes is null, whether or not lastPunchAt is
    // set.
    val controllerEnd = settings.inspectionMinutes?.let { minutes ->
      DateTime(lastPunchDate)
        .plusMinutes(minutes).toDate()
    }

    return ITorrolixWalletAlgorithmState(
      contractStartDate = start,
      contractEndDate = end,
      validationRemainingPunches = remainingPunches,
      validationRemainingTransfers = remainingTransfers,
      validationStartDate = lastPunchDate,
      validationEndDate = lastPunchEnd,
      inspectionEndDate = controllerEnd
    )
  }

  /**
   * This method is open, so a subclass can change how the state is built; this version reads
   * nothing from config except settings.
   */
  open fun buildState(
    config: ITorrolixWalletAlgorithmProtoV1Config,
    ticket: ITorrolixWalletAlgorithmProtoV1Ticket
  ): ITorrolixWalletAlgorithmState {
    return buildWalletState(ticket, config.settings)
  }
}

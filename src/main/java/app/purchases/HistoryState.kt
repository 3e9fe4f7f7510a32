/*
 * Actions the purchases screen sends: an idle start, or opening one purchase's invoice.
 */
package app.purchases

import fr.torrolix.ticket.service.model.History

sealed class HistoryState {

    class OpenHistory(val history: History) : HistoryState()
    object IdleState : HistoryState()

}

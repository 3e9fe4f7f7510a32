/*
 * A translator for ticket details whose transform ignores every event and completes at once
 * without emitting a state, and whose inject does nothing.
 */
package fr.torrolix.grandlac.ui.detailsticket

import app.di.AppComponent
import fr.torrolix.grandlac.ui.base.BaseTranslator
import io.reactivex.Observable
import app.ticket2.DetailsTicketUi

class DetailsTicketTranslator : BaseTranslator<Any, DetailsTicketUi>() {

    override fun Observable<Any>.transform(): Observable<DetailsTicketUi> {
        return Observable.mergeArray<DetailsTicketUi>()
    }

    override fun inject(component: AppComponent) {
    }
}

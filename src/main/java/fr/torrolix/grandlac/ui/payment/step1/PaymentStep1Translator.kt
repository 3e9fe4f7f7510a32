/*
 * Maps any input stream to a PaymentStep1Ui stream that completes at once without emitting,
 * because mergeArray gets no sources, and injection adds nothing.
 */
package fr.torrolix.grandlac.ui.payment.step1

import fr.torrolix.grandlac.ui.base.BaseTranslator
import app.di.AppComponent
import io.reactivex.Observable
import payment.PaymentStep1Ui

class PaymentStep1Translator : BaseTranslator<Any, PaymentStep1Ui>() {

    override fun Observable<Any>.transform(): Observable<PaymentStep1Ui> {
        return Observable.mergeArray()
    }

    override fun inject(component: AppComponent) {
    }
}

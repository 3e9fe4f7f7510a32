/*
 * Gives a PaymentStep2State stream that completes immediately and never emits, since mergeArray is
 * called empty, and inject does nothing.
 */
package fr.torrolix.grandlac.ui.payment.step2

import fr.torrolix.grandlac.ui.base.BaseTranslator
import app.di.AppComponent
import io.reactivex.Observable
import payment2.PaymentStep2State

class PaymentStep2Translator : BaseTranslator<Any, PaymentStep2State>() {

    override fun Observable<Any>.transform(): Observable<PaymentStep2State> {
        return Observable.mergeArray()
    }

    override fun inject(component: AppComponent) {
    }
}

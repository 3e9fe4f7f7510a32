/*
 * Returns an empty, instantly completing PaymentStep3Ui stream from mergeArray with no sources,
 * and has no dependencies to inject.
 */
package fr.torrolix.grandlac.ui.payment.step3

import fr.torrolix.grandlac.ui.base.BaseTranslator
import app.di.AppComponent
import checkout.payment.PaymentStep3Ui
import io.reactivex.Observable

class PaymentStep3Translator : BaseTranslator<Any, PaymentStep3Ui>() {

    override fun Observable<Any>.transform(): Observable<PaymentStep3Ui> {
        return Observable.mergeArray()
    }

    override fun inject(component: AppComponent) {
    }
}

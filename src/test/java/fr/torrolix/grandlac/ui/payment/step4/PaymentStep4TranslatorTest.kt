package fr.torrolix.grandlac.ui.payment.step4

import app.AppDriver
import app.api.AccountApi
import app.api.TorrolixPassAuthManager
import app.checkout.flow.CurrentOrder
import app.payment.step4.PaymentUiState
import app.payment.step4.WalletState
import app.remote.WalletRepository
import backend.BackendStandIn
import basket.BasketRepositoryProvider
import basket2.BasketDatabaseProvider
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.common.model.payment.BasketItem
import fr.torrolix.ticket.common.model.payment.PaymentMethod
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The card step's order rules, answered by the ticket backend: guest orders and their amount limit. */
@RunWith(RobolectricTestRunner::class)
class PaymentStep4TranslatorTest {
    private fun <T> Single<T>.await(): T = toObservable().await()
    private fun <T> Observable<T>.await(): T = test().also { o -> AppDriver.settle { o.isTerminated } }.values().first()

    private fun cardStepAnswers(vararg lines: Pair<String, Int>, action: WalletState = WalletState.Empty()): List<PaymentUiState> {
        val items = WalletRepository.getProductTypes("1").await().flatMap { it.shopItems.orEmpty() }
        val basket = BasketRepositoryProvider.getRepository(AppDriver.app)
        // The repository's clear() runs later on an io thread, where it may land after the adds: empty the store at once.
        BasketDatabaseProvider.getDatabase(AppDriver.app).dao().clearBasket().subscribeOn(Schedulers.io()).blockingAwait()
        lines.forEach { (id, quantity) -> basket.add(BasketItem(id, quantity, items.first { it.shopItemId == id })) }
        AppDriver.settle { basket.getAll().size == lines.size }
        // The payment step before has chosen card payment.
        CurrentOrder.order.paymentMethod = PaymentMethod.CARD.value
        val translator = BaseTranslator.FACTORY.create(PaymentStep4Translator::class.java)
        val states = translator.getUiModel().test()
        translator.dispatch(Observable.just(action))
        AppDriver.settle(30_000) { states.values().lastOrNull() is PaymentUiState.Loading && states.valueCount() > 2 }
        return states.values().filter { it !is PaymentUiState.Loading }
    }

    private fun signInAsGuest() {
        BackendStandIn.start()
        AccountApi.login(TorrolixPassAuthManager.service.signInAnonymously().await(), true).await()
    }

    @Test
    fun aGuestCannotOrderAProductReservedToAccounts() {
        signInAsGuest()
        assertEquals(listOf(PaymentUiState.GuestOrderNotAllowed), cardStepAnswers("14" to 1))
    }

    @Test
    fun aGuestOrderAboveTheNetworkLimitIsRefused() {
        signInAsGuest()
        // 12 single tickets at 1.80 make 21.60, above the network's 20.00 guest limit.
        assertEquals(listOf(PaymentUiState.OrderAmountLimitExceeded), cardStepAnswers("11" to 12))
    }

    /** Job 43 and a guest's sign-up: the card a guest pays with and keeps is saved, and once signed up the guest orders as a member. */
    @Test
    fun aGuestKeepsTheCardPaidWithThenSignsUpAndOrdersAsAMember() {
        signInAsGuest()
        CurrentOrder.order.saveCard = true // the guest's "yes" to "save this card?"
        val link = cardStepAnswers("11" to 1).single() as PaymentUiState.OpenLink
        // The payment page's form posts the card and its expiry.
        (URL(link.link.replace("payment/?", "payment/pay?") + "&card=4242424242424242&expiry=11/2031").openConnection() as HttpURLConnection)
            .apply { instanceFollowRedirects = false; requestMethod = "POST" }.responseCode
        // The sign-up form links an e-mail to the guest's sign-in, then logs in to the ticket service again.
        AccountApi.login(TorrolixPassAuthManager.service.linkWithCredentials("kept@example.org", "secret-7").await(), false).await()
        val card = (cardStepAnswers("11" to 12).single() as PaymentUiState.CardsLoaded).cards.single().extra!!
        assertEquals("**** **** **** 4242" to "11/2031", card.number to card.expiry)
        // 12 tickets at 1.80 exceed the guest limit, not a member's: the order goes to the payment page.
        assertTrue(cardStepAnswers("11" to 12, action = WalletState.Filled()).single() is PaymentUiState.OpenLink)
    }

    @Test
    fun anAccountWithoutSavedCardsIsSentToThePaymentPage() {
        BackendStandIn.start()
        AccountApi.login(TorrolixPassAuthManager.service.signUpFirebase("buyer@example.org", "secret-7").await(), false).await()
        val link = cardStepAnswers("11" to 2).single() as PaymentUiState.OpenLink
        assertTrue(link.link, link.link.startsWith(BackendStandIn.BASE + "payment/?order="))
        assertEquals(3.6, BackendStandIn.state().orders.last().amount, 0.001)
    }
}

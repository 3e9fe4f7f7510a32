/*
 * Loads the network's privacy policy for the privacy screen: online it fetches the text and
 * stores it, offline it shows the stored copy; both wrapped in loading states. Errors become an
 * error state with readable text.
 */
package fr.torrolix.grandlac.ui.privacy

import app.api2.LegalInfoApi
import app.checkout.flow.AppUtils
import app.checkout.flow.TutorialPreferences
import app.di.AppComponent
import app.privacy.NetworkStatus
import app.privacy.PrivacyUiState
import app.res.App
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.service.utils.getErrorText
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import logging.Logger

class PrivacyTranslator : BaseTranslator<NetworkStatus, PrivacyUiState>() {

    @Inject
    lateinit var textRepository: LegalInfoApi

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    override fun Observable<NetworkStatus>.transform(): Observable<PrivacyUiState> =
        ofType(NetworkStatus.NetworkReady::class.java)
            .flatMap { status -> loadPrivacy(status.networkId) }
            .onErrorReturn { error ->
                Logger.logError(error)
                PrivacyUiState.ErrorState(error.getErrorText(App.getContext()))
            }

    private fun loadPrivacy(networkId: String): Observable<PrivacyUiState> {
        val context = App.getContext()
        val text = if (AppUtils.isOnline(context)) {
            textRepository.getPrivacyPolicy(networkId)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { policy ->
                    TutorialPreferences.getInstance(context).put(PREF_PRIVACY, policy)
                    showCachedPrivacy()
                }
        } else showCachedPrivacy()
        return text
            .startWith(PrivacyUiState.LoadingState(true))
            .concatWith(Observable.just(PrivacyUiState.LoadingState(false)))
    }

    private fun showCachedPrivacy(): Observable<PrivacyUiState> =
        Observable.just(PrivacyUiState.MessageState(TutorialPreferences.getInstance(App.getContext()).get(PREF_PRIVACY).orEmpty()))

    companion object {
        private const val PREF_PRIVACY = "PREF_PRIVACY_CONTENT"
    }
}

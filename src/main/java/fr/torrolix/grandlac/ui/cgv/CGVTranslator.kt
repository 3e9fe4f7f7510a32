/*
 * Loads the terms of sale for display. Each context effect fetches the terms when the device is
 * online and stores them in TutorialPreferences under "cgv". It then reads that stored copy back,
 * so the screen shows the cached text whether or not the fetch ran. Every load is wrapped in
 * loading-on and loading-off states. Any error is logged and ends the stream with a single Error
 * state.
 */
package fr.torrolix.grandlac.ui.cgv

import android.content.Context
import app.res.App
import cgv.CGVState
import app.cgv2.CgvEffect
import app.di.AppComponent
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.service.utils.getErrorText
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import javax.inject.Inject
import logging.Logger
import app.api2.LegalInfoApi
import app.checkout.flow.AppUtils
import app.checkout.flow.RemoteConfig
import app.checkout.flow.TutorialPreferences

/**
 * Afficher les conditions générale de ventes
 */
class CGVTranslator : BaseTranslator<CgvEffect, CGVState>() {

    /**
     * Set by inject before transform is used; reading it earlier throws.
     */
    @Inject
    lateinit var textRepository: LegalInfoApi

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    override fun Observable<CgvEffect>.transform(): Observable<CGVState> {
        return Observable.mergeArray(
            ofType(CgvEffect.ContextEffect::class.java)
                .loadCGV(),
        ).onErrorReturn(CGVErrorMapper())
    }

    /**
     * flatMap runs one load per effect. The effect's context is used both for the online check and
     * for preference access.
     */
    fun Observable<CgvEffect.ContextEffect>.loadCGV() = flatMap { event ->
        val context = event.context
        // When offline, no network call is made and only the last stored copy is emitted.
        val observable = if (AppUtils.isOnline(context)) {
            textRepository
                .getTermsOfUse(RemoteConfig.networkIdString)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { termsOfUseResponse ->
                    TutorialPreferences.getInstance(context).put("cgv", termsOfUseResponse)
                    // Reading back right after put makes the online path emit the stored value,
                    // the same as the offline path.
                    showCachedCgv(context)
                }
        } else showCachedCgv(context)
        observable.addLoading()
    }

    /**
     * OnLoading(false) is concatenated, so it is only emitted after the source completes. If the
     * source errors, it never appears and the error mapper's state follows OnLoading(true)
     * instead.
     */
    fun Observable<CGVState>.addLoading() =
        startWith(CGVState.OnLoading(status = true))
            .concatWith(Observable.just(CGVState.OnLoading(status = false)))

    /**
     * The read happens when this method is called, not on subscription. On the offline path that
     * is when flatMap handles the effect.
     */
    fun showCachedCgv(context: Context): Observable<CGVState> {
        val textCGV = TutorialPreferences.getInstance(context)
            .get("cgv")
        return Observable.just(CGVState.ShowCGV(textCGV))
    }

    /**
     * Every error becomes CGVState.Error with text from getErrorText, cast to T for onErrorReturn.
     */
    private class CGVErrorMapper<T> : Function<Throwable, T> {

        @Suppress("UNCHECKED_CAST")
        override fun apply(t: Throwable): T = t
            .also { error -> Logger.logError(error) }
            .run { CGVState.Error(errorText = this.getErrorText(App.getContext())) }
            .let { error -> error as T }
    }

    companion object

}

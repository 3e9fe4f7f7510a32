/*
 * Loads the contact page content. Each context effect fetches the contact text when online, saves
 * it in TutorialPreferences under "PREF_CONTACT_CONTENT", and then emits the saved copy. Offline
 * it emits whatever was saved by an earlier load. Each load is bracketed by OnLoading(true) and
 * OnLoading(false). Errors are logged and turned into one ContactMessage, which ends the stream.
 */
package fr.torrolix.grandlac.ui.contact

import android.content.Context
import app.res.App
import app.contact.ContactEvent
import app.contact.ContactUiState as ContactState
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
 * Afficher la page Contact
 */
class ContactTranslator : BaseTranslator<ContactEvent, ContactState>() {

    /**
     * lateinit, filled by inject; transform needs it first.
     */
    @Inject
    lateinit var textRepository: LegalInfoApi

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    override fun Observable<ContactEvent>.transform(): Observable<ContactState> {
        return Observable.mergeArray(
            ofType(ContactEvent.ContactEventContext::class.java)
                .loadContact(),
        ).onErrorReturn(ContactErrorMapper())
    }

    /**
     * One load runs per event through flatMap. Overlapping events can interleave their loading and
     * content states.
     */
    fun Observable<ContactEvent.ContactEventContext>.loadContact() = flatMap { event ->

        val context = event.context
        // The online check happens once per event, before any request; the offline branch makes no
        // network call.
        val observable = if (AppUtils.isOnline(context)) {
            textRepository
                .getContact(RemoteConfig.networkIdString)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { contactResponse ->
                    TutorialPreferences.getInstance(context).put("PREF_CONTACT_CONTENT", contactResponse)
                    // The response is shown only by reading it back from preferences, so online
                    // and offline paths emit the same state type from the same key.
                    showCachedContact(context)
                }
        } else showCachedContact(context)
        // Without this wrapper the UI would receive the content with no loading states around it.
        observable.addLoading()
    }

    /**
     * The closing OnLoading(false) only follows normal completion. An error skips it and is
     * replaced by ContactMessage.
     */
    fun Observable<ContactState>.addLoading() =
        startWith(ContactState.ContactLoading(isLoading = true))
            .concatWith(Observable.just(ContactState.ContactLoading(isLoading = false)))

    /**
     * Recupere le contenu du contact en cache et le transmet a l'UI pour affichage
     * @param context Context
     * @return Observable<ContactState>
     */
    fun showCachedContact(context: Context): Observable<ContactState> {
        // The key must match the one used by put in loadContact, or the cached text is never
        // found.
        val textContact = TutorialPreferences.getInstance(context)
            .get("PREF_CONTACT_CONTENT")
        return Observable.just(ContactState.ContactText(textContact))
    }

    private class ContactErrorMapper<T> : Function<Throwable, T> {

        /**
         * The UI always receives a ContactMessage built from getErrorText, whatever the throwable
         * is.
         */
        @Suppress("UNCHECKED_CAST")
        override fun apply(t: Throwable): T = t
            .also { error -> Logger.logError(error) }
            .run { ContactState.ContactMessage(message = this.getErrorText(App.getContext())) }
            .let { error -> error as T }
    }

}

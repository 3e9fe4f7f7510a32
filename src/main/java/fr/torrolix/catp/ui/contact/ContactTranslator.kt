/*
 * Turns contact actions into contact states. Each InitContact fetches the contact from
 * ContactService and emits it as Loaded. Any failure is mapped to a no-connection, server or
 * generic error state.
 */
package fr.torrolix.catp.ui.contact

import contact.ContactAction
import contact.ContactState
import app.di2.ScreenInjector
import fr.torrolix.catp.ui.base.BaseTranslator
import io.reactivex.Observable
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import app.model2.ContactService

class ContactTranslator : BaseTranslator<ContactAction, ContactState>() {


    /**
     * This is lateinit and filled only by injectContact in inject, so reading it before injection
     * throws.
     */
    @Inject
    lateinit var contactRepository: ContactService

    override fun inject(component: ScreenInjector) {
        component.injectContact(this)
    }

    override fun Observable<ContactAction>.transform(): Observable<ContactState> =
        Observable.mergeArray(
            ofType(ContactAction.InitContact::class.java)
                .handleInitAction()
        )
            .onErrorReturn {
                timber.log.Timber.e(it)
                // ConnectException and NoRouteToHostException extend SocketException, so they must
                // stay in the first branch to give NoConnection rather than ServerError. After
                // onErrorReturn emits this fallback state, the stream completes.
                when (it) {
                    is UnknownHostException,
                    is NoRouteToHostException,
                    is ConnectException -> ContactState.NoConnection()

                    is SocketTimeoutException,
                    is SocketException -> ContactState.ServerError()

                    else -> ContactState.Error(it.message)
                }
            }

    /**
     * flatMap starts one fetch per InitContact, so overlapping requests can emit Loaded in either
     * order.
     */
    fun Observable<ContactAction.InitContact>.handleInitAction(): Observable<ContactState> =
        flatMap {
            fetchContact()
        }


    fun fetchContact(): Observable<ContactState.Loaded> {
        return contactRepository
            .getContact()
            .map { ContactState.Loaded(it) }
    }

    companion object
}

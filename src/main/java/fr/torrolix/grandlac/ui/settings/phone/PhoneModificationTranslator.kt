/*
 * Turns phone-update actions into UI states. The current user object gets the new phone number and
 * is sent to the injected AccountApi as a profile update, and the returned user is emitted as
 * UserUpdated between loading states. Any error that reaches the merged stream is logged and
 * becomes an Error state with readable text, after which the stream completes.
 */
package fr.torrolix.grandlac.ui.settings.phone

import app.res.App
import app.di.AppComponent
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.common.model.User
import fr.torrolix.ticket.service.utils.getErrorText
import timber.log.Timber
import javax.inject.Inject
import settings.phone.PhoneUpdateAction as PhoneModificationAction
import settings.phone.PhoneUpdateState as PhoneModificationState
import app.api.AccountApi as UserManager
import app.api2.AccountApi
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function

class PhoneModificationTranslator : BaseTranslator<PhoneModificationAction, PhoneModificationState>() {

    @Inject
    lateinit var userRepository: AccountApi

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    override fun Observable<PhoneModificationAction>.transform(): Observable<PhoneModificationState> {
        val handleUpdatePhoneActions = ofType(PhoneModificationAction.PhoneNumberSubmitted::class.java)
            .updatePhone()

        return Observable.mergeArray(handleUpdatePhoneActions)
            .onErrorReturn(PhoneModificationErrorMapper())
    }

    /**
     * OnLoading(false) is appended only on completion, so if updateProfile fails, the mapper's
     * Error state follows OnLoading(true) instead.
     */
    fun Observable<PhoneModificationState>.addLoading(): Observable<PhoneModificationState> =
        this.startWith(PhoneModificationState.Loading(true))
            .concatWith(Observable.just(PhoneModificationState.Loading(false)))

    fun Observable<PhoneModificationAction.PhoneNumberSubmitted>.updatePhone(): Observable<PhoneModificationState> =
        flatMap { action ->
            // Falls back to an empty user when no one is signed in
            val currentUser = UserManager.instance.currentUser ?: User()
            // The number is written onto the object before the request, so the profile that is
            // sent keeps every other field of that user as it was.
            currentUser.phoneNumber = action.phoneNumber
            userRepository
                .updateProfile(currentUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { updatedUser ->
                    Observable.just<PhoneModificationState>(PhoneModificationState.UserUpdated(updatedUser))
                }
                .addLoading()
        }

    private class PhoneModificationErrorMapper : Function<Throwable, PhoneModificationState> {
        override fun apply(t: Throwable): PhoneModificationState {
            Timber.e(t)
            return PhoneModificationState.ErrorMessage(t.getErrorText(App.getContext()))
        }
    }
}

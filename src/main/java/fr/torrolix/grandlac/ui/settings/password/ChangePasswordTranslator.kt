/*
 * Turns change-password actions into a stream of UI states. Each action first has its current
 * password checked through AuthManager's service, and only if that check passes is the change sent
 * to the injected AccountApi. Failures at every stage become states instead of errors, so each
 * attempt ends with exactly one outcome state, wrapped in loading states.
 */
package fr.torrolix.grandlac.ui.settings.password

import app.api.TorrolixPassAuthManager as AuthManager
import changepassword.ui.ChangePasswordAction
import changepassword.ui.ChangePasswordUiState as ChangePasswordState
import app.di.AppComponent
import fr.torrolix.grandlac.ui.base.BaseTranslator
import javax.inject.Inject
import app.api2.AccountApi
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class ChangePasswordTranslator:BaseTranslator<ChangePasswordAction, ChangePasswordState>() {
    /**
     * Filled by inject; because it is lateinit, reading it before inject has run throws.
     */
    @Inject
    lateinit var userRepository: AccountApi

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    /**
     * Only ChangePassword actions are picked out and any other action type is dropped, so
     * mergeArray here has a single source.
     */
    override fun Observable<ChangePasswordAction>.transform(): Observable<ChangePasswordState> {
        val changePasswordActions = ofType(ChangePasswordAction.Submit::class.java).changePassword()
        return Observable.mergeArray(changePasswordActions)
    }

    /**
     * Puts OnLoading(true) before the first item and OnLoading(false) after completion; an error
     * would end the stream before the false state.
     */
    fun Observable<ChangePasswordState>.addLoading(): Observable<ChangePasswordState> =
        startWith(ChangePasswordState.Loading(true))
            .concatWith(Observable.just(ChangePasswordState.Loading(false)))

    /**
     * flatMap handles each action on its own, so two quick submissions can interleave their
     * states.
     */
    fun Observable<ChangePasswordAction.Submit>.changePassword(): Observable<ChangePasswordState> =
        flatMap { action ->
            val email = action.email
            val currentPassword = action.currentPassword
            val newPassword = action.newPassword
            // The new password is only sent once the current one has been verified
            val observable = AuthManager.instance.service
                .checkCurrentPassword(email, currentPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapObservable { isPasswordCorrect ->
                    if (isPasswordCorrect) {
                        // The inner onErrorReturn turns errors from this call into UpdateFailed,
                        // so the outer WrongPassword mapping only receives errors from
                        // checkCurrentPassword.
                        userRepository.changePassword(currentPassword, newPassword)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap { isSuccessful ->
                                if (isSuccessful) {
                                    Observable.just<ChangePasswordState>(ChangePasswordState.Success())
                                } else {
                                    Observable.just<ChangePasswordState>(ChangePasswordState.UpdateFailed())
                                }
                            }
                            .onErrorReturn { ChangePasswordState.UpdateFailed() }
                    } else {
                        // A false check result is reported as UpdateFailed; WrongPassword comes
                        // only from an error raised by the check itself.
                        Observable.just<ChangePasswordState>(ChangePasswordState.UpdateFailed())
                    }
                }
                .onErrorReturn { throwable -> ChangePasswordState.WrongPassword(throwable) }
            observable.addLoading()
        }
}

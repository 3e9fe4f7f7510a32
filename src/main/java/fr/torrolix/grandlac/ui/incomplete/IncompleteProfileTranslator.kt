/*
 * Turns logged-in user states into screen states for the incomplete-profile update. transform
 * keeps only LoggedIn emissions, and handleActions flatMaps each one into a single update request.
 * A successful request becomes ShowUpdateProfiles, and addLoading wraps it between OnLoading(true)
 * and OnLoading(false). An error anywhere in the chain is logged and replaced by one ShowMessage
 * state through ErrorStateMapper, after which the stream completes.
 */
package fr.torrolix.grandlac.ui.incomplete

import app.api2.AccountApi
import app.checkout.flow.TicketPreferences
import app.di.AppComponent
import logging.Logger
import app.profile.UiState as IncompleteProfileState
import app.profile.UserState
import app.res.App
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.service.utils.getErrorText
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Méthodes  de mise à jour du profil global(l'utilisateur)
 */
class IncompleteProfileTranslator : BaseTranslator<UserState, IncompleteProfileState>() {
    @Inject
    lateinit var userRepository: AccountApi

    /**
     * Used by onErrorReturn, so a failure reaches the screen as a final ShowMessage state carrying
     * the error's text instead of as an onError.
     */
    class ErrorStateMapper : Function<Throwable, IncompleteProfileState> {
        override fun apply(error: Throwable): IncompleteProfileState {
            return mapError(error)
        }

        fun mapError(error: Throwable): IncompleteProfileState {
            Logger.logError(error)
            return IncompleteProfileState.ShowMessage(error.getErrorText(App.getContext()).orEmpty())
        }
    }

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    override fun Observable<UserState>.transform(): Observable<IncompleteProfileState> {
        return Observable.mergeArray(
            ofType(UserState.LoggedIn::class.java).handleActions()
        ).onErrorReturn(ErrorStateMapper())
    }

    fun Observable<IncompleteProfileState>.addLoading(): Observable<IncompleteProfileState> {
        // OnLoading(false) is concatenated, so it is emitted only after the update completes. On
        // error it is skipped, and the ShowMessage state from transform follows instead.
        return startWith(IncompleteProfileState.Loading(true)).concatWith(Observable.just(IncompleteProfileState.Loading(false)))
    }

    fun Observable<UserState.LoggedIn>.handleActions(): Observable<IncompleteProfileState> {
        return flatMap { handleProfileAction(it) }
    }

    private fun handleProfileAction(action: UserState.LoggedIn): Observable<IncompleteProfileState> {
        val user = action.user
        // A social-login user with a non-empty email goes through updateProfile on the io
        // scheduler. In every other case the value is null, which selects the updateUser path
        // below.
        val socialUpdateObservable : Observable<IncompleteProfileState>? =
            if (user.userMail.isNullOrEmpty() || !TicketPreferences.isSocialLogin) {
                null
            } else {
                userRepository.updateProfile(user)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap {
                        Observable.just(IncompleteProfileState.ShowUpdateProfiles)
                    }
            }

        // No subscribeOn is applied on this branch, unlike the profile branch; only observeOn
        // moves its emissions to the main thread.
        val authObservable: Observable<IncompleteProfileState> = socialUpdateObservable
            ?: userRepository.updateUser(user)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    Observable.just(IncompleteProfileState.ShowUpdateProfiles)
                }

        return authObservable.addLoading()
    }
}

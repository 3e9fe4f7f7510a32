/*
 * Translator of the photo step (PhotoFragment): FileSelected uploads the picked picture as the signed-in
 * user's photo and answers UserLoaded with the saved user, between LoadingState(true) and LoadingState(false);
 * a failed upload, or no signed-in user, answers ErrorState.
 */
package fr.torrolix.grandlac.ui.photo

import app.api.AccountApi
import app.api2.AccountApi as UserApi
import app.di.AppComponent
import app.registry.ServiceRegistry
import app.ui.photo.PhotoAction
import app.ui.photo.PhotoUiState
import fr.torrolix.grandlac.ui.base.BaseTranslator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.Logger
import javax.inject.Inject

class PhotoTranslator : BaseTranslator<PhotoAction, PhotoUiState>() {

    @Inject
    lateinit var userRepository: UserApi

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    override fun Observable<PhotoAction>.transform(): Observable<PhotoUiState> =
        ofType(PhotoAction.FileSelected::class.java).flatMap(::upload)

    private fun upload(action: PhotoAction.FileSelected): Observable<PhotoUiState> {
        val user = AccountApi.currentUser ?: return Observable.just(PhotoUiState.ErrorState)
        return userRepository.updateAvatar(user, action.imageToUpload)
            .subscribeOn(ServiceRegistry.tertiaryService)
            .observeOn(AndroidSchedulers.mainThread())
            .map<PhotoUiState> { PhotoUiState.UserLoaded(it) }
            .onErrorReturn {
                Logger.logError(it)
                PhotoUiState.ErrorState
            }
            .startWith(PhotoUiState.LoadingState(true))
            .concatWith(Observable.just(PhotoUiState.LoadingState(false)))
    }
}

/*
 * Turns settings-screen actions into UI states through two merged flows. UpdateUserPicture uploads
 * the avatar, saves the returned user and emits UserLoaded. LoadConfiguration fetches the network
 * configuration for the RemoteConfig network id and emits NetworkLoaded. Both flows do their
 * network work on the ServiceRegistry tertiary scheduler and switch to the Android main thread
 * before building states, and each request is framed by loading states. Configuration errors are
 * handled inside their own flow, while picture errors reach SettingsMainErrorMapper;
 * userRepository is lateinit and set by inject.
 */
package fr.torrolix.grandlac.ui.settings

import app.api2.AccountApi
import app.api.CoreApi
import app.checkout.flow.RemoteConfig
import app.di.AppComponent
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.common.model.User
import fr.torrolix.ticket.common.model.products.NetworkConfig
import fr.torrolix.ticket.service.model.NetworkConfigResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.Logger
import app.registry.ServiceRegistry
import app.profile.validation.ProfileUpdate as SettingsMainAction
import app.profile.validation.SettingsMainState

/**
 * Translator responsible for managing the state transformation for the Settings Main screen.
 */
class SettingsMainTranslator : BaseTranslator<SettingsMainAction, SettingsMainState>() {

    /**
     * Repository for accessing account management APIs.
     */
    lateinit var userRepository: AccountApi

    /**
     * Injects the required dependencies into this translator.
     *
     * @param component The application component containing the dependencies.
     */
    override fun inject(component: AppComponent) {
        // Sets userRepository; the picture flow reads it, so this call must happen before any
        // UpdateUserPicture action is processed.
        component.inject(this)
    }

    /**
     * Transforms incoming actions into the corresponding UI states.
     *
     * @return An observable emitting the transformed UI states.
     */
    override fun Observable<SettingsMainAction>.transform(): Observable<SettingsMainState> {
        // Each action type gets its own filtered stream, and actions of any other type produce no
        // state.
        val pictureUpdates = ofType(SettingsMainAction.PictureUpdate::class.java)
        val networkLoads = ofType(SettingsMainAction.UserLoaded::class.java)

        // Only errors that escape a flow reach this mapper, which in practice means picture-update
        // errors. Once it emits its state, the whole merged stream completes.
        return Observable
            .mergeArray(
                pictureUpdates.updatePictureFlow(),
                networkLoads.loadConfiguration(),
            ).onErrorReturn(SettingsMainErrorMapper<SettingsMainState, Any>())
    }

    /**
     * Adds loading state to an observable sequence.
     *
     * @return An observable with added loading states.
     */
    fun Observable<SettingsMainState>.addLoading(): Observable<SettingsMainState> {
        // OnLoading(true) comes first, and OnLoading(false) comes only after the wrapped source
        // completes normally; an error skips it.
        return startWith(SettingsMainState.Loading(true))
            .concatWith(Observable.just(SettingsMainState.Loading(false)))
    }

    /**
     * Handles the flow of loading network configuration.
     *
     * @return An observable emitting the loaded states.
     */
    fun Observable<SettingsMainAction.UserLoaded>.loadConfiguration(): Observable<SettingsMainState> =
        flatMap { loadAction -> loadNetworkConfig(loadAction) }

    /**
     * Loads the network configuration for the user.
     *
     * @param loadAction The configuration load action.
     * @return An observable emitting the state after loading the configuration.
     */
    private fun loadNetworkConfig(loadAction: SettingsMainAction.UserLoaded) =
        CoreApi
            .getNetworkConfig(RemoteConfig.networkId)
            .subscribeOn(ServiceRegistry.getTertiaryService())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapObservable { networkResponse -> toConfigState(loadAction, networkResponse) }
            .onErrorReturn { error -> toConfigError(loadAction, error) }
            .addLoading()

    /**
     * Handles the flow of updating a user's profile picture.
     *
     * @return An observable emitting the state after updating the picture.
     */
    fun Observable<SettingsMainAction.PictureUpdate>.updatePictureFlow(): Observable<SettingsMainState> =
        flatMap { pictureUpdate -> updateUserPicture(pictureUpdate) }

    /**
     * Updates the user's profile picture.
     *
     * @param pictureUpdate The picture update action.
     * @return An observable emitting the state after updating the picture.
     */
    private fun updateUserPicture(
        pictureUpdate: SettingsMainAction.PictureUpdate,
    ): Observable<SettingsMainState> {
        // updateAvatar and the following updateUser call both run on the tertiary scheduler. Only
        // the final state mapping moves to the main thread. A failure in either call is not caught
        // here and skips OnLoading(false).
        return userRepository
            .updateAvatar(
                pictureUpdate.user,
                pictureUpdate.newProfilePicture!!,
            ).subscribeOn(ServiceRegistry.getTertiaryService())
            .flatMap { user -> saveUser(user) }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { updatedUser -> toUserUpdated(updatedUser) }
            .addLoading()
    }

    /**
     * Converts the network response to a configuration state.
     *
     * @param loadAction The configuration load action.
     * @param networkResponse The response containing the network configuration.
     * @return An observable emitting the configuration state, or null when the response has no configuration.
     */
    private fun toConfigState(
        loadAction: SettingsMainAction.UserLoaded,
        networkResponse: NetworkConfigResponse,
    ): Observable<SettingsMainState>? {
        // The configuration comes from the response's nullable config field, and the user is
        // carried over unchanged from the action.
        return when (val config: NetworkConfig? = networkResponse.config) {
            null -> null
            else -> Observable.just(SettingsMainState.NetworkLoaded(config, loadAction.currentUser))
        }
    }

    /**
     * Handles the error that occurred during the network config load process.
     *
     * @param loadAction The configuration load action.
     * @param error The error that occurred.
     * @return A state with the user information.
     */
    private fun toConfigError(loadAction: SettingsMainAction.UserLoaded, error: Throwable): SettingsMainState {
        // A failed configuration load is logged instead of shown as a screen error. Because
        // loadNetworkConfig applies onErrorReturn before addLoading, the sequence is
        // OnLoading(true), UserUpdated, OnLoading(false).
        Logger.logError(error)
        return SettingsMainState.UserUpdated(loadAction.currentUser)
    }

    /**
     * Saves the updated user profile.
     *
     * @param user The updated user.
     * @return An observable emitting the saved user.
     */
    private fun saveUser(user: User): Observable<User> {
        // The user emitted by this call, not the one in the action, is the one toUserUpdated puts
        // into the state.
        return userRepository.updateUser(user)
    }

    /**
     * Converts the updated user to a state.
     *
     * @param updatedUser The user that was updated.
     * @return An observable emitting the user update state.
     */
    private fun toUserUpdated(updatedUser: User): Observable<SettingsMainState> {
        Logger.logInfo("ok: user info updated successfully.")
        // The picture flow ends in UserLoaded, a different state from the UserUpdated used by the
        // configuration error fallback.
        return Observable.just(SettingsMainState.UserLoaded(updatedUser))
    }
}

/*
 * Logs a Throwable from the settings flows and turns it into a state carrying the text from
 * getErrorText. An invalid-token error becomes ShowError, and any other error becomes
 * ShowSnackbar.
 */
package fr.torrolix.grandlac.ui.settings

import app.res.App
import fr.torrolix.ticket.service.utils.getErrorText
import io.reactivex.functions.Function
import logging.Logger
import app.profile.validation.SettingsMainState
import app.ticket.util.isTokenInvalidError

/**
 * Maps errors into `SettingsMainState` instances that can be consumed by the UI.
 *
 * `SettingsMainState.ShowError` is returned for `isTokenInvalidError`-type errors.
 */
class SettingsMainErrorMapper<T, R> : Function<Throwable, T> {
    /**
     * Applies the error mapping function to convert a `Throwable` to a `SettingsMainState`.
     */
    override fun apply(error: Throwable): T = mapError(error)

    /**
     * Maps a throwable error to a user-friendly `SettingsMainState`.
     *
     * - Logs the error.
     * - Extracts a human-readable message from the error.
     * - If the error is related to an invalid token, returns `SettingsMainState.ShowError`.
     * - Otherwise, returns `SettingsMainState.ShowSnackbar` with the error message.
     */
    fun mapError(error: Throwable): T {
        Logger.logError(error)

        // getErrorText builds the message using the application Context from App.getContext().
        val messageError = error
            .getErrorText(App.getContext())

        // The choice of state is made from the original Throwable, so the message text never
        // affects whether ShowError or ShowSnackbar is returned.
        return when {
            error.isTokenInvalidError() -> SettingsMainState.ShowError(messageError)
            else -> SettingsMainState.ShowSnackbar(messageError)
        } as T
    }
}

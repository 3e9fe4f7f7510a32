/*
 * Logs any Throwable from the reset flow and turns it into a ResetPasswordError state.
 * ResetPasswordTranslator uses it as the onErrorReturn function, so T is expected to be
 * ResetPasswordState.
 */
package fr.torrolix.grandlac.ui.resetpassword

import app.res.App
import app.res.StringIds
import io.reactivex.functions.Function
import logging.Logger
import app.resetpassword.ResetPasswordUiState as ResetPasswordState

/**
 * Class responsible for mapping errors into a `ResetPasswordState` that can be consumed by the UI.
 *
 * This class maps exceptions encountered during the reset password process to a specific UI error state.
 */
class ResetPasswordErrorMapper<T, R> : Function<Throwable, T> {
    /**
     * Applies the error mapping function to transform a `Throwable` into a `ResetPasswordState`.
     *
     * @param error The `Throwable` that occurred during the reset process.
     * @return A `ResetPasswordState` representing the error.
     */
    override fun apply(error: Throwable): T = mapError(error)

    /**
     * Maps a given `Throwable` to a `ResetPasswordState.ResetPasswordError`.
     *
     * The error message is extracted from the app's string resources and passed to the UI state.
     *
     * @param error The `Throwable` that occurred during the reset process.
     * @return The corresponding error state as `ResetPasswordState.ResetPasswordError`.
     */
    fun mapError(error: Throwable): T {
        Logger.logError(error)

        // Every error gets the same common_error__mail_not_existing string whatever its cause, so
        // a network failure shows this text as well.
        val messageError = App.getContext()
            .getString(StringIds.common_error__mail_not_existing)

        return ResetPasswordState.ResetPasswordError(messageError) as T
    }
}

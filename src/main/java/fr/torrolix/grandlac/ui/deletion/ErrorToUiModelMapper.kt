/*
 * Maps a stream error to a final screen state: an invalid-token error closes the screen, and any
 * other error prints its stack trace and shows its message.
 */
package fr.torrolix.grandlac.ui.deletion

import app.account.deletion.ViewState
import io.reactivex.functions.Function
import app.ticket.util.isTokenInvalidError

class ErrorToUiModelMapper : Function<Throwable, ViewState> {
    override fun apply(it: Throwable): ViewState {
        return when {
            it.isTokenInvalidError() -> ViewState.Close
            else -> {
                it.printStackTrace()
                ViewState.ShowMessage(it.message)
            }
        }

    }
}

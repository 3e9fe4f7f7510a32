/*
 * What the guest-mode screen asks its translator: sign in anonymously from the given context.
 */
package guestmodestate

import android.content.Context

sealed class GuestModeAction {
    data class SignIn(val context: Context) : GuestModeAction()
}

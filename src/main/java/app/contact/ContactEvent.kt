/*
 * Event the contact screen sends through sendUiAction, carrying the fragment's Context.
 */
package app.contact

import android.content.Context

sealed class ContactEvent {
    class ContactEventContext(val context: Context) : ContactEvent()
}

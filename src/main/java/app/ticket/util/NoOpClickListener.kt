package app.ticket.util

import android.content.DialogInterface

/**
 * Shared stateless dialog click listener that ignores every button press.
 */
object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Do nothing
    }
}

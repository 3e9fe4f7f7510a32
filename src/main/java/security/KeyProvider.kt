/*
 * Reads a key shipped as a raw resource, as text.
 */
package security

import android.content.Context

class KeyProvider private constructor() {

    fun loadKey(context: Context, rawId: Int): String =
        context.resources.openRawResource(rawId).bufferedReader().use { it.readText() }

    companion object {
        @JvmField
        val instance = KeyProvider()
    }
}

/*
 * Requests of the terms of use screen: load the terms with this context.
 */
package app.cgv2

import android.content.Context

sealed class CgvEffect {
    class ContextEffect(val context: Context) : CgvEffect()
}

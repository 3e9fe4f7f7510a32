/*
 * Receives either a result Intent or the throwable that failed.
 */
package shop

import android.content.Intent

interface ResultCallback {
    fun onResult(data: Intent)

    fun onError(throwable: Throwable)
}

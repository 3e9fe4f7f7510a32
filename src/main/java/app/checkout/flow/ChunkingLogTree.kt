/*
 * Sends Timber logs to Logcat at priority 5 and above, splitting messages of 4000 or more
 * characters into pieces. Pieces break at newlines when there is one, and at 4000-character limits
 * otherwise. Priority 7 goes to Timber.m instead of Log.println.
 */
package app.checkout.flow

import android.util.Log
import timber.log.Timber

class ChunkingLogTree : Timber.Tree() {
    private val maxChunkLength: Int = 4000

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Only warnings and above are logged
        if (priority < 5) {
            return
        }
        try {
            val length: Int = message.length

            // A message of exactly 4000 characters takes the chunking path.
            if (length < maxChunkLength) {
                if (priority == 7) {
                    Log.wtf(tag, message)
                } else {
                    Log.println(priority, tag, message)
                }
            } else {
                // Split long messages into chunks, breaking at new lines where possible
                var i = 0
                // Example: 5000 chars, '\n', then 100 chars gives pieces 0–4000, 4000–5000 and
                // 5001–5101. The i++ skips the newline, so newline characters are never printed.
                while (i < length) {
                    var newline = message.indexOf('\n', i)
                    newline = if (newline == -1) length else newline
                    // When i already sits on a newline, as with two newlines in a row, this prints
                    // one empty piece.
                    do {
                        val end = Math.min(newline, i + maxChunkLength)
                        val part = message.substring(i, end)
                        if (priority == 7) {
                            Log.wtf(tag, part)
                        } else {
                            Log.println(priority, tag, part)
                        }
                        i = end
                    } while (i < newline)

                    i++
                }
            }

        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}

/*
 * Logs a caught exception as an error under the given tag.
 */
package util

import logging.Logger

object ErrorLogger {
    fun log(throwable: Throwable, tag: String) {
        Logger.tag(tag).e(throwable)
    }
}

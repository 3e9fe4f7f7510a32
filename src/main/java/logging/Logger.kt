/*
 * The app's one logger, a facade over Timber: every Logger name of the code points here. A
 * message may be any value or a Throwable; a Throwable may be followed by a message and its
 * format arguments.
 */
package logging

import android.util.Log
import timber.log.Timber

object Logger {
    @JvmField
    val instance: Logger = this

    @JvmStatic fun plant(tree: Timber.Tree) = Timber.plant(tree)
    @JvmStatic fun tag(tag: String): Timber.Tree = Timber.tag(tag)

    @JvmStatic fun verbose(message: Any?, vararg args: Any?) = write(Log.VERBOSE, message, args)
    @JvmStatic fun debug(message: Any?, vararg args: Any?) = write(Log.DEBUG, message, args)
    @JvmStatic fun info(message: Any?, vararg args: Any?) = write(Log.INFO, message, args)
    @JvmStatic fun warn(message: Any?, vararg args: Any?) = write(Log.WARN, message, args)
    @JvmStatic fun error(message: Any?, vararg args: Any?) = write(Log.ERROR, message, args)

    @JvmStatic fun d(message: Any?, vararg args: Any?) = debug(message, *args)
    @JvmStatic fun i(message: Any?, vararg args: Any?) = info(message, *args)
    @JvmStatic fun w(message: Any?, vararg args: Any?) = warn(message, *args)
    @JvmStatic fun e(message: Any?, vararg args: Any?) = error(message, *args)
    @JvmStatic fun log(message: Any?, vararg args: Any?) = debug(message, *args)
    @JvmStatic fun logMessage(message: Any?, vararg args: Any?) = debug(message, *args)
    @JvmStatic fun logInfo(message: Any?, vararg args: Any?) = info(message, *args)
    @JvmStatic fun warning(message: Any?, vararg args: Any?) = warn(message, *args)
    @JvmStatic fun logWarning(message: Any?, vararg args: Any?) = warn(message, *args)
    @JvmStatic fun logError(message: Any?, vararg args: Any?) = error(message, *args)
    @JvmStatic fun logException(message: Any?, vararg args: Any?) = error(message, *args)
    @JvmStatic fun exception(message: Any?, vararg args: Any?) = error(message, *args)

    private fun write(priority: Int, message: Any?, args: Array<out Any?>) {
        if (message is Throwable) {
            val text = args.firstOrNull() as? String
            if (text == null) Timber.log(priority, message) else Timber.log(priority, message, text, *args.drop(1).toTypedArray())
        } else {
            Timber.log(priority, message.toString(), *args)
        }
    }
}

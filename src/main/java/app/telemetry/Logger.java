/*
 * Static logging front end over android.util.Log with two gates. The normal path prints only when
 * logs are not suppressed and the level reaches the threshold. The debug path prints only when
 * debugMode is on. Both end in printChunked, which splits long text and, outside debug mode,
 * replaces the caller's tag with one fixed tag.
 */
package app.telemetry;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Logger {
    /**
     * Android levels rise from VERBOSE (2) to ERROR (6), so the default WARN threshold drops
     * verbose, debug and info messages.
     */
    public static int logLevel = Log.WARN;
    public static boolean suppressed = false;
    public static boolean debugMode = false;

    public static void setLogLevel(int logLevel) {
        Logger.logLevel = logLevel;
    }

    public static void logVerbose(@NonNull String sourceIde, @NonNull String log) {
        logIfEnabled(Log.VERBOSE, sourceIde, log);
    }

    public static void logDebug(@NonNull String sourceIde, @NonNull String log) {
        logIfEnabled(Log.DEBUG, sourceIde, log);
    }

    public static void logInfo(@NonNull String sourceIde, @NonNull String log) {
        logIfEnabled(Log.INFO, sourceIde, log);
    }

    public static void logWarning(@NonNull String sourceIde, @NonNull String log) {
        logIfEnabled(Log.WARN, sourceIde, log);
    }

    public static void logWarningWithStackTrace(@NonNull String sourceIde, @NonNull String log, @NonNull Throwable t) {
        logWithStackTrace(Log.WARN, sourceIde, log, t);
    }

    public static void logError(@NonNull String sourceIde, @NonNull String log) {
        logIfEnabled(Log.ERROR, sourceIde, log);
    }

    public static void logErrorWithStackTrace(@NonNull String sourceIde, @NonNull String log, @NonNull Throwable t) {
        logWithStackTrace(Log.ERROR, sourceIde, log, t);
    }

    public static void logWithStackTrace(int logLevel, @NonNull String sourceIde, @NonNull String log, @Nullable Throwable t) {
        // The stack trace follows the message on a new line, and the combined text passes the same
        // level and suppression checks.
        logIfEnabled(logLevel, sourceIde, log + "\n" + android.util.Log.getStackTraceString(t));
    }

    public static void logIfEnabled(int logLevel, @NonNull String sourceIde, @NonNull String log) {
        // A WARN call passes the default WARN threshold and an INFO call does not; while
        // suppressed, nothing prints at any level.
        if (!suppressed && Logger.logLevel <= logLevel) {
            printChunked(logLevel, sourceIde, log);
        }
    }

    public static void debugLog(int logLevel, @NonNull String sourceIde, @NonNull String log) {
        debugPrint(logLevel, sourceIde, log);
    }

    public static void debugLogWithStackTrace(int logLevel, @NonNull String sourceIde, @NonNull String log,
                                              @NonNull Throwable t) {
        debugPrint(logLevel, sourceIde, log + "\n" + android.util.Log.getStackTraceString(t));
    }

    public static void resumeLogs() {
        suppressed = false;
    }

    public static void suppressLogs() {
        suppressed = true;
    }

    public static void debugPrint(int logLevel, @NonNull String sourceIde, @NonNull String logMessage) {
        // Ignores both the threshold and suppressLogs, so debug output depends only on debugMode.
        if (debugMode) {
            printChunked(logLevel, sourceIde, logMessage);
        }
    }

    /*
       Messages are printed in chunks of at most 4000 characters.
    */
    public static void printChunked(int logLevel, @NonNull String sourceIde, @NonNull String logMessage) {
        final int MAX_CHARACTER_CHUNK_LENGTH = 4000;
        int start = 0;
        int end = 0;

        String tempText;

        // Outside debug mode every message uses the common tag.
        if (!debugMode)
            sourceIde = "FlurryAgent";

        // Checked after the tag swap; a null or empty message prints nothing.
        if (TextUtils.isEmpty(logMessage)) {
            return;
        }

        int maxLength = logMessage.length();

        // A 9000-character message prints as three lines: characters 0-4000, 4000-8000 and
        // 8000-9000.
        while (start < maxLength) {
            if (MAX_CHARACTER_CHUNK_LENGTH > maxLength - start) {
                end = maxLength;
            } else {
                end = start + MAX_CHARACTER_CHUNK_LENGTH;
            }
            tempText = logMessage.substring(start, end);
            // Log.println returns the number of bytes written; zero or less stops the loop and
            // drops the remaining chunks.
            if (android.util.Log.println(logLevel, sourceIde, tempText) <= 0) {
                break;
            }
            start = end;
        }
    }
}

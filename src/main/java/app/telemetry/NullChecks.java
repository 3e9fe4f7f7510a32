/*
 * Varargs helpers that answer true only when the leading arguments all pass, returning false at
 * the first null or empty one.
 */
package app.telemetry;

import android.text.TextUtils;

public final class NullChecks {
    public static boolean allNonNull(Object... args) {
        return NullChecks.notNull(args);
    }

    public static boolean allNotEmpty(String... args) {
        return NullChecks.fieldCheck(args);
    }

    // Only the first four arguments are checked.
    private static boolean fieldCheck(Object[] args) {
        boolean valid = true;
        for (int i = 0; i < 4; i++) {
            // The cast requires each checked argument to be a CharSequence; TextUtils.isEmpty
            // treats null as empty.
            if (TextUtils.isEmpty((CharSequence) args[i])) return false;
        }
        return valid;
    }

    // Only the first two arguments are checked.
    private static boolean notNull(Object[] args) {
        boolean result = true;
        for (int i = 0; i < 2; i++) {
            if (args[i] == null) {
                return false;
            }
        }
        return result;
    }
}

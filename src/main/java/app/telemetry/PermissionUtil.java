/*
 * Checks one Android permission for the app or its caller against the global AppContext, and
 * returns false instead of failing when no context is set.
 */
package app.telemetry;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Helper class to check Android app permissions.
 */
public final class PermissionUtil {

    /** Returns a boolean indicating if a permission is granted */
    public static boolean hasPermission(String permission) {
        Context context = AppContext.getContext();
        if (context != null) {
            return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        Logger.debugLog(6, "PermissionUtil", "Context is null when checking permission.");
        return false;
    }
}

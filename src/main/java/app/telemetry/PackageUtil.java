/*
 * Looks up the running app's own PackageInfo and derives its package name and version code from
 * it, falling back to an empty name or a zero code when the lookup fails.
 */
package app.telemetry;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class PackageUtil {
    public static String getPackageName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return (packageInfo == null || packageInfo.packageName == null) ? "" : packageInfo.packageName;
    }

    /**
     * A null context gives null. API 33 and up use the PackageInfoFlags overload and older levels
     * the int flags, both with no extra flags. A missing package is logged at debug level and
     * gives null.
     */
    public static PackageInfo getPackageInfo(Context context) {
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            String pkg = context.getPackageName();
            try {
                return Build.VERSION.SDK_INT >= 33
                        ? pm.getPackageInfo(pkg, PackageManager.PackageInfoFlags.of(0))
                        :
                        pm.getPackageInfo(pkg, 0);
            } catch (PackageManager.NameNotFoundException e) {
                String TAG = "ContextUtil";
                StringBuilder sb = new StringBuilder("Cannot find package info for package: ");
                sb.append(pkg);
                Logger.logDebug(TAG, sb.toString());
            }
        }
        return null;
    }

    public static long getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo == null) {
            return 0;
        }
        // From API 28 the long code also carries the major version in its upper 32 bits; before
        // that the int code is widened.
        if (Build.VERSION.SDK_INT >= 28) {
            return packageInfo.getLongVersionCode();
        }
        return (long) packageInfo.versionCode;
    }
}

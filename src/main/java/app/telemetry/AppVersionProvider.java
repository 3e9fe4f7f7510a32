/*
 * Provides one shared user-agent string and the app's version name. getVersionName checks, in
 * order, an override, a cached value, and then the package info. It caches whatever it resolves,
 * so later calls skip the package lookup.
 */
package app.telemetry;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * This class provides app versions.
 */
public final class AppVersionProvider {

    public String cachedVersionName; // Version name found by the last lookup

    public String overrideVersionName;  // Takes priority over the looked up version name

    /**
     * Built once in the constructor and never changed afterwards.
     */
    public String userAgent;

    public static AppVersionProvider instance;

    public AppVersionProvider() {
        super();
        // The default locale only affects how the digits are formatted, and both trailing %s take
        // empty strings.
        userAgent = String.format(Locale.getDefault(), "Flurry_Android_%d_%d.%d.%d%s%s",
                343,
                14,
                3,
                0,
                "",
                "");
    }

    /**
     * Synchronized, so concurrent first calls share one instance.
     */
    public static synchronized AppVersionProvider getInstance() {
        if (instance == null) {
            instance = new AppVersionProvider();
        }
        return instance;
    }

    /**
     * Gets the app versionName. The override is used if set, then the cached value, then the
     * versionName or versionCode from the PackageManager. If none is available, the value is
     * "Unknown". The looked up value is cached for faster subsequent lookups.
     */
    public final synchronized String getVersionName() {

        // User has priority over PackageManager
        if (!TextUtils.isEmpty(overrideVersionName)) {
            return overrideVersionName;
        }

        //  Use cache
        if (!TextUtils.isEmpty(cachedVersionName)) {
            return cachedVersionName;
        }

        // This is returned when there is no package info or no usable version.
        String versionName = "Unknown";

        // Check for Package Manager values
        PackageInfo packageInfo = PackageUtil.getPackageInfo(AppContext.getContext());

        // Use the package's versionName when present
        if (packageInfo != null && packageInfo.versionName != null) {

            versionName = packageInfo.versionName;

            cachedVersionName = versionName;

            // if a versionName is not found we check the versionCode
        } else if (packageInfo != null) {

            long versionCode;

            // getLongVersionCode exists only from API 28 (P); older releases have only the int
            // versionCode field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = packageInfo.getLongVersionCode();

            } else {
                //noinspection deprecation
                versionCode = packageInfo.versionCode;
            }

            // A zero code counts as no version: versionCode 0 gives "Unknown", and 42 gives "42".
            if (versionCode != 0) {
                versionName = String.valueOf(versionCode);
            } else {
                versionName = "Unknown";
            }
        }

        // "Unknown" is cached as well, so after a failed lookup the package info isn't queried
        // again while cachedVersionName stays set.
        cachedVersionName = versionName;

        return versionName;
    }
}

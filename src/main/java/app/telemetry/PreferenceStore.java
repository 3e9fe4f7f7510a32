/*
 * Static helpers that read and write single values in one private preferences file, opened in mode
 * 0 (MODE_PRIVATE), with every name passed through buildKey. Every call catches any Throwable, so
 * a missing context or a type mismatch turns reads into their defaults and writes into silent
 * no-ops.
 */
package app.telemetry;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Wrapper for the library to store/retrieve values from SharedPreferences.
 */
public final class PreferenceStore {

    public static void remove(@NonNull String name) {
        try {
            SharedPreferences preferences = AppContext.getContext().getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0);
            // Removing a name that was never stored changes nothing; apply() makes the change
            // visible to later reads at once but writes it to disk in the background.
            preferences.edit().remove(buildKey(name)).apply();
        } catch (Throwable unused) {
        }
    }

    public static void putInt(@NonNull String name, int value) {
        try {
            SharedPreferences preferences = AppContext.getContext().getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0);
            Editor edit = preferences.edit();
            edit.putInt(buildKey(name), value);
            edit.apply();
        } catch (Throwable unused) {
        }
    }

    public static void putLong(@NonNull String name, long value) {
        try {
            SharedPreferences preferences = AppContext.getContext().getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0);
            Editor edit = preferences.edit();
            edit.putLong(buildKey(name), value);
            edit.apply();
        } catch (Throwable unused) {
        }
    }

    public static void putString(@NonNull String name, @NonNull String value) {
        try {
            SharedPreferences preferences = AppContext.getContext().getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0);
            Editor edit = preferences.edit();
            edit.putString(buildKey(name), value);
            edit.apply();
        } catch (Throwable unused) {
        }
    }

    public static boolean getBoolean(@NonNull String name) {
        try {
            SharedPreferences preferences = AppContext.getContext().getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0);
            // Returns false both for an absent key and on any failure, so callers cannot tell
            // these cases apart from a stored false.
            return preferences.getBoolean(buildKey(name), false);
        } catch (Throwable unused) {
            return false;
        }
    }

    public static int getInt(@NonNull String name, int defReturn) {
        try {
            SharedPreferences preferences = AppContext.getContext().getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0);
            return preferences.getInt(buildKey(name), defReturn);
        } catch (Throwable unused) {
            return defReturn;
        }
    }

    public static long getLong(@NonNull String name, long defReturn) {
        try {
            SharedPreferences preferences = AppContext.getContext().getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0);
            return preferences.getLong(buildKey(name), defReturn);
        } catch (Throwable unused) {
            return defReturn;
        }
    }

    @Nullable
    public static String getString(@NonNull String name, @Nullable String defReturn) {
        try {
            SharedPreferences preferences = AppContext.getContext().getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0);
            // A value stored under the same key with another type makes getString throw
            // ClassCastException, which the catch turns into defReturn.
            return preferences.getString(buildKey(name), defReturn);
        } catch (Throwable unused) {
            return defReturn;
        }
    }

    @NonNull
    private static String buildKey(@NonNull String name) {
        return "com.flurry.sdk." + name;
    }

}

/*
 * Process-wide static holder of the application context, which PreferenceStore reads on every
 * call; before init runs, getContext returns null.
 */
package app.telemetry;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Holds the application level Context.
 */
public final class AppContext {
    public static Context context;

    /**
     * @return the stored application level Context.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * @param context to take the application Context from
     */
    public static void init(@NonNull final Context context) {
        // Take the application Context in case an Activity Context was passed
        AppContext.context = context.getApplicationContext();
    }
}

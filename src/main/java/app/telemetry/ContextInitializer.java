package app.telemetry;

import android.content.Context;

import com.flurry.sdk.cz;

/**
 * Classes that extend this interface will initialize using a given Android {@link Context}.
 */
public interface ContextInitializer {
    /**
     * @param context An Android {@link Context}.
     *
     * @throws cz If there is an error.
     */
    void initialize(Context context) throws cz;
}

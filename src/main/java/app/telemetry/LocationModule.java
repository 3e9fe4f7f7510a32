/*
 * SDK module that SdkModules builds and starts once per process.
 */
package app.telemetry;

import com.flurry.sdk.v0_2;

public final class LocationModule extends v0_2<Object> {
    public LocationModule() {
        super("LocationModule");
    }
}

/*
 * Information about the app running as an instant app, as the instant app provider publishes it.
 */
package app.telemetry;

public final class InstantAppInfo {
}

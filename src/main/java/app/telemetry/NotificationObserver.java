/*
 * SDK component that SdkComponents builds once per process.
 */
package app.telemetry;

public final class NotificationObserver {
}

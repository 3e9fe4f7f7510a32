/*
 * The kinds of frames the telemetry pipeline reports; each TimedFrame names its own.
 */
package app.telemetry;

public enum FrameEventType {
    APP_INFO,
    APP_ORIENTATION,
    APP_STATE,
    CCPA_DELETION,
    CCPA_OPTOUT,
    CONSENT,
    DEVICE_PROPERTIES,
    DYNAMIC_SESSION_INFO,
    EVENTS_SUMMARY,
    FRAME_COUNTER,
    LAUNCH_OPTIONS,
    LOCALE,
    LOCATION,
    NETWORK,
    NOTIFICATION,
    NUM_ERRORS,
    ORIGIN_ATTRIBUTE,
    PREVIOUS_SUCCESSFUL_REPORT,
    REFERRER,
    REPORTED_ID,
    REPORTING,
    SESSION_PROPERTIES,
    TIMEZONE
}

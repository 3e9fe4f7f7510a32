/*
 * Marks whether a session record is the session's start or its end.
 */
package app.telemetry;

/**
 * Types of events that can be a part of a session.
 */
public enum SessionEventType {
    SESSION_START,
    SESSION_END
}

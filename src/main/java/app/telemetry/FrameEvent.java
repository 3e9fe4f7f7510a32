/*
 * A frame event that a FrameEventObserver is told about when it starts and ends.
 */
package app.telemetry;

public final class FrameEvent {
}

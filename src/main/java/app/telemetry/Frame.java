/*
 * Contract for a timestamped unit of telemetry that exposes its payload, its JSON text, a flag
 * byte, an active state and its event type.
 */
package app.telemetry;

/**
 * A single client data blob container that can serialize its contents to JSON and provides metadata about the payload.
 */
public interface Frame {

    long getCreationTime();

    long getElapsedRealtime();

    String toJsonString();

    JsonSource getPayload();

    byte getFlags();

    boolean isActive();

    FrameEventType getEventType();
}

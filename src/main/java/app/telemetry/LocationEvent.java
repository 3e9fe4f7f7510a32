/*
 * Timed frame that wraps a JSON source and reports itself to the frame pipeline as a location
 * event.
 */
package app.telemetry;

public final class LocationEvent extends TimedFrame {
    public LocationEvent(JsonSource jsonSource) {
        super(jsonSource);
    }

    @Override
    public final FrameEventType getEventType() {
        return FrameEventType.LOCATION;
    }
}

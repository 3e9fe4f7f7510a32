/*
 * A TimedFrame built from a JsonSource; its toJson returns the NETWORK frame type.
 */
package app.telemetry;

public final class NetworkSection extends TimedFrame {

    public NetworkSection(JsonSource json) {
        super(json);

    }

    @Override
    public final FrameEventType getEventType() {

        return FrameEventType.NETWORK;
    }
}

/*
 * Timed frame of type APP_STATE.
 */
package app.telemetry;

public final class ConfigurationChangeFrame extends TimedFrame {
    public ConfigurationChangeFrame(JsonSource jsonSource) {
        super(jsonSource);
    }

    @Override
    public final FrameEventType getEventType() {
        return FrameEventType.APP_STATE;
    }
}

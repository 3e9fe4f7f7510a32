/*
 * A TimedFrame built from a LocaleFrame; its toJson returns the LOCALE frame type.
 */
package app.telemetry;

@SuppressWarnings("unused")
public final class LocaleSection extends TimedFrame {

    public LocaleSection(LocaleFrame frame) {
        super(frame);
    }

    @Override
    public final FrameEventType getEventType() {
        return FrameEventType.LOCALE;
    }
}

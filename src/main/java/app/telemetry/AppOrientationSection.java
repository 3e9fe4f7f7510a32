/*
 * A timed frame of type APP_ORIENTATION. setOrientation sends one only when a defined orientation
 * differs from the last one sent.
 */
package app.telemetry;

import android.content.res.Configuration;

import com.flurry.sdk.p_2;

@SuppressWarnings("unused")
public final class AppOrientationSection extends TimedFrame {

    /**
     * Shared static state that starts at 0, the value of ORIENTATION_UNDEFINED, so the first
     * defined orientation is always sent.
     */
    public static int lastOrientation;

    public AppOrientationSection(JsonSource json) {
        super(json);

    }

    public static void setOrientation(int orientation) {
        // Undefined readings are ignored and leave the last known value unchanged.
        if (orientation == Configuration.ORIENTATION_UNDEFINED) {
            return;
        }
        if (lastOrientation == orientation) {
            // not changed, nothing to do
            return;
        }

        // The value is recorded before sending, so repeated calls with the same orientation send
        // only once.
        lastOrientation = orientation;

        OrientationParam orientationParam = new OrientationParam(orientation);
        AppOrientationSection appOrientationSection = new AppOrientationSection(orientationParam);

        p_2.awb().awc(appOrientationSection);
    }

    @Override
    public final FrameEventType getEventType() {

        return FrameEventType.APP_ORIENTATION;
    }

}

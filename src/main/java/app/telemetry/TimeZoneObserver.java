/*
 * On each notification, wraps the region in a TimezoneFrame and a TimezoneReport, passes the
 * report to p_2.awb().awc, then logs the region at level 4.
 */
package app.telemetry;

import com.flurry.sdk.p_2;

public final class TimeZoneObserver implements FrameObserver<String> {

    public TimeZoneObserver() {
    }

    @Override public final void onNotify(String region) {

        TimezoneFrame timezoneFrame = new TimezoneFrame(region);

        TimezoneReport timezoneReport = new TimezoneReport(timezoneFrame);

        p_2.awb().awc(timezoneReport);

        Logger.debugLog(4,
                "TimeZoneObserver",
                "TimeZoneProvider".concat(String.valueOf(region)));
    }
}

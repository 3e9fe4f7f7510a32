/*
 * Turns each session record into a reporting event and passes it to p_2.awb().awc. A present
 * record is wrapped first in a ReportingSnapshot and then in a ReportingEvent; a null record is
 * only logged.
 */
package app.telemetry;

import com.flurry.sdk.p_2;

public final class ReportingFrameObserver implements FrameObserver<SessionRecord> {

    public ReportingFrameObserver() {
    }

    @Override public final void onNotify(SessionRecord sessionRecord) {

        // A null record ends here with a level-2 log, and nothing is built or passed on.
        if (sessionRecord == null) {
            Logger.debugLog(2, "ReportingFrame", "Reporting data is null, do not send the frame.");

        } else {

            ReportingSnapshot reportingSnapshot = new ReportingSnapshot(sessionRecord);

            ReportingEvent reportingEvent = new ReportingEvent(reportingSnapshot);

            p_2.awb().awc(reportingEvent);


        }
    }
}

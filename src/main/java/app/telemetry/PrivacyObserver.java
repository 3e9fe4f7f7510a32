/*
 * Turns each CCPA consent change into a report. Opt-in and opt-out send a CCPA opt-out report with
 * false or true, while an unknown value sends a CcpaDeletionEvent around a new JsonReport.
 */
package app.telemetry;

import static app.telemetry.CcpaConsent.CcpaOption.*;

import androidx.annotation.NonNull;

import com.flurry.sdk.p_2;

public final class PrivacyObserver implements FrameObserver<CcpaConsent> {

    @Override
    public final void onNotify(@NonNull CcpaConsent ccpaChangeEvent) {
        switch (ccpaChangeEvent.value) {
            case OPT_IN:
                CcpaOptOutReport.sendCcpaOptOut(false);
                break;

            case OPT_OUT:
                CcpaOptOutReport.sendCcpaOptOut(true);
                break;

            case UNKNOWN:
                CcpaDeletionEvent ccpaDeletionFrame = new CcpaDeletionEvent(new JsonReport());
                p_2.awb().awc(ccpaDeletionFrame);
                break;

            // Any other value sends nothing.
            default:
                break;
        }
    }
}

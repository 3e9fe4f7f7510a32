/*
 * Turns each non-null consent state into a ConsentReport carrying its scope and value and passes
 * it to p_2.awb().awc; a null state is only logged.
 */
package app.telemetry;

import app.consent.ConsentState;

import com.flurry.sdk.p_2;

public final class ConsentObserver implements FrameObserver<ConsentState> {

    @Override
    public final void onNotify(ConsentState consentState) {
        if (consentState == null) {
            Logger.logVerbose("ConsentFrame", "Consent is null, do not send the frame.");
        } else {
            ConsentEntry consentEntry = new ConsentEntry(consentState.getScope(), consentState.getConsentValue());
            ConsentReport consentFrame = new ConsentReport(consentEntry);
            p_2.awb().awc(consentFrame);
        }
    }
}

/*
 * Keeps the latest ConsentState in a public field and passes it to g on every setConsent.
 */
package app.telemetry;

import app.consent.ConsentState;

import com.flurry.sdk.v0_2;

public final class ConsentProvider extends v0_2<ConsentState> {
    public ConsentState consent = null;

    public ConsentProvider() {
        super("ConsentProvider");
    }

    public final void setConsent(ConsentState consent) {
        // The field is stored before g is called, so it is already current during that call.
        this.consent = consent;
        g(consent);
    }
}

/*
 * A v0_2 subclass named "CcpaProvider" that turns an opt-out flag into a CcpaConsent and passes it
 * to g.
 */
package app.telemetry;

import com.flurry.sdk.v0_2;

public final class CcpaProvider extends v0_2<CcpaConsent> {

    public CcpaProvider() {
        super("CcpaProvider");
    }

    public final void setOptOut(boolean optOut) {
        // true maps to OPT_OUT and false to OPT_IN; UNKNOWN is never produced here.
        CcpaConsent currentOptStatus = new CcpaConsent(
                optOut ?
                        CcpaConsent.CcpaOption.OPT_OUT :
                        CcpaConsent.CcpaOption.OPT_IN);

        g(currentOptStatus);
    }
}

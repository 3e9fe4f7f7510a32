// Stand-in for Flurry's consent value (whether GDPR applies, the consent strings, and whether consent is given).
package app.consent;

import java.util.Map;

public class ConsentState {
    public final boolean scope;
    public final Map<String, String> consentValue;
    public final boolean granted;

    public ConsentState(boolean scope, Map<String, String> consentValue, boolean granted) {
        this.scope = scope;
        this.consentValue = consentValue;
        this.granted = granted;
    }

    public boolean getScope() {
        return scope;
    }

    public Map<String, String> getConsentValue() {
        return consentValue;
    }

    public boolean isGranted() {
        return granted;
    }
}

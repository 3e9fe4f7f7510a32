/*
 * Wraps an integer consent option. CcpaOption lists the allowed values: 1 for opt in, 2 for opt
 * out, 3 for unknown.
 */
package app.telemetry;

public final class CcpaConsent {
    public final int value;

    public CcpaConsent(int opt) {
        value = opt;
    }

    public static final class CcpaOption {
        public static final int OPT_IN = 1;
        public static final int OPT_OUT = 2;
        public static final int UNKNOWN = 3;
        public static final int[] allValues = {OPT_IN, OPT_OUT, UNKNOWN};

        public static int[] values() {
            // Returns a clone, so callers can't change the shared array.
            return allValues.clone();
        }

        protected CcpaOption() {
        }
    }
}

/*
 * DataOutputStream wrapper that StringValueSerializer makes for writing; the owner reference is
 * only stored, and the caller's stream stays usable after use.
 */
package app.telemetry;

import java.io.DataOutputStream;
import java.io.OutputStream;

public final class ValueOutputStream extends DataOutputStream {
        private final StringValue.StringValueSerializer owner;

        public ValueOutputStream(StringValue.StringValueSerializer owner, OutputStream out) {
            super(out);
            this.owner = owner;
        }

        /** Leaves the underlying stream open. */
        @Override
        public final void close() {
            // no-op
        }
    }

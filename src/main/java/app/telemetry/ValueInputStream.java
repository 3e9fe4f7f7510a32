/*
 * DataInputStream wrapper that StringValueSerializer makes for reading; the owner reference is
 * only stored, so reads act exactly as DataInputStream over the given stream.
 */
package app.telemetry;

import java.io.DataInputStream;
import java.io.InputStream;

public final class ValueInputStream extends DataInputStream {
        private final StringValue.StringValueSerializer owner;

        public ValueInputStream(StringValue.StringValueSerializer owner, InputStream in) {
            super(in);
            this.owner = owner;
        }

        /** Leaves the underlying stream open. */
        @Override
        public final void close() {
            // no-op
        }
    }

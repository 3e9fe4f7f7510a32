/*
 * A DataInputStream whose close does nothing, so disposing of it never closes the stream it wraps.
 * It also keeps a reference to the ListSerializer that created it.
 */
package app.telemetry;

import java.io.DataInputStream;
import java.io.InputStream;

public final class ListReader extends DataInputStream {

    /**
     * Parent list serializer.
     */
     public final ListSerializer listSerializer;

    /**
     * Default constructor.
     */
    public ListReader(
               ListSerializer listSerializer,
               InputStream stream) {
        super(stream);

        this.listSerializer = listSerializer;
    }

    @Override
    public final void close() {
        // Do nothing.
    }
}

/*
 * A DataOutputStream whose close does nothing, so disposing of it never closes the stream it
 * wraps. It also keeps a reference to the ListSerializer that created it.
 */
package app.telemetry;

import java.io.DataOutputStream;
import java.io.OutputStream;

public final class ListWriter extends DataOutputStream {

    /**
     * Parent list serializer.
     */
    public final ListSerializer listSerializer;

    /**
     * Default constructor.
     */
    public ListWriter(ListSerializer listSerializer,
                      OutputStream stream) {

        super(stream);

        this.listSerializer = listSerializer;
    }

    @Override
    public final void close() {
        // Do nothing.
    }
}

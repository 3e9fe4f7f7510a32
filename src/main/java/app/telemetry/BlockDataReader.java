/*
 * A DataInputStream for BlockSerializer.read whose close does nothing, so disposing of it never
 * closes the underlying stream. It also keeps a reference to the serializer that created it.
 */
package app.telemetry;

import java.io.DataInputStream;
import java.io.InputStream;

public final class BlockDataReader extends DataInputStream {

    /**
     * Parent block serializer.
     */
    public final SenderBlock.BlockSerializer blockSerializer;

    /**
     * Default constructor.
     */
    public BlockDataReader(
                    SenderBlock.BlockSerializer blockSerializer,
                    InputStream stream) {
        super(stream);

        this.blockSerializer = blockSerializer;
    }

    @Override
    public final void close() {
        // Do nothing.
    }
}

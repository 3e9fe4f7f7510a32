/*
 * A DataOutputStream for BlockSerializer.write whose close does nothing, so disposing of it never
 * closes the underlying stream. It also keeps a reference to the serializer that created it.
 */
package app.telemetry;

import java.io.DataOutputStream;
import java.io.OutputStream;

public final class BlockDataWriter extends DataOutputStream {

    /**
     * Parent block serializer.
     */
    public final SenderBlock.BlockSerializer blockSerializer;

    /**
     * Default constructor.
     */
    public BlockDataWriter(
                    SenderBlock.BlockSerializer blockSerializer,
                    OutputStream stream) {
        super(stream);

        this.blockSerializer = blockSerializer;
    }

    @Override
    public final void close() {
        // Do nothing.
    }
}

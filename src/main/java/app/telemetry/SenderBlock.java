/*
 * A block is a random id plus a byte payload, kept in a FileBlockStore. The store's file sits in
 * the app's files directory under a fixed prefix followed by the given name. The store also gets
 * the same prefix, the number 2, and a factory that builds a BlockSerializer for any requested
 * version. A BlockSerializer writes a length, then the payload, then a two-byte zero trailer. Only
 * the payload is serialized, so blocks read back have a null blockId.
 */
package app.telemetry;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public final class SenderBlock {

    /**
     * Block id.
     */
    public String blockId = null;

    /**
     * Block payload.
     */
    public byte[] payload = null;

    /**
     * Get an instance of {@link FileBlockStore} associated with the given name.
     */
    public static FileBlockStore<SenderBlock> createBlockStore(String name) {

        // getFileStreamPath resolves the name inside the app's private files directory, and the
        // file need not exist yet.
        File file = AppContext.getContext().getFileStreamPath(getBlockFileName(name));

        SerializerFactory<SenderBlock> senderBlockSerializerFactory = new SerializerFactory<SenderBlock>() {
            @Override
            public final Serializer<SenderBlock> createSerializer(int version) {

                // Each call creates a new serializer for the requested version.
                return new BlockSerializer(version);
            }
        };

        return new FileBlockStore<>(
                file /* Block file reference */,
                ".yflurrydatasenderblock.",
                2,
                senderBlockSerializerFactory /* Block serializer factory */);
    }

    /**
     * Creates a new block with a random id for the given payload.
     */
    public SenderBlock(byte[] data) {

        // A random UUID string, so each block built from data gets its own id.
        blockId = UUID.randomUUID().toString();

        payload = data;
    }

    /**
     * Default Constructor
     */
    public SenderBlock() {

        // Intentionally empty.

    }

    /**
     * Return the block file name that is associated with the given name.
     */
    public static String getBlockFileName(String name) {

        return ".yflurrydatasenderblock." + name;
    }


    /**
     * Default block serializer.
     */
    public static final class BlockSerializer implements Serializer<SenderBlock> {

        /**
         * Serializer version.
         */
        public int version = 1;

        /**
         * Default constructor.
         */
        public BlockSerializer(int version) {

            // Chooses the length format: version 1 uses 2 bytes, and any other version uses 4.
            this.version = version;
        }

        @Override
        public final SenderBlock read(InputStream stream) throws IOException {

            SenderBlock senderBlock = null;
            if (stream != null) {

                DataInputStream dataInputStream = new BlockDataReader(this, stream);

                int size;
                senderBlock = new SenderBlock();

                // Version 1 reads a 2-byte signed length, and other versions read a 4-byte int.
                // For example, a 300-byte payload takes 2 length bytes in version 1 and 4 in
                // version 2.
                if (version == 1) {

                    size = dataInputStream.readShort();

                } else {

                    size = dataInputStream.readInt();
                }


                // A zero length means no payload, so the read returns null without consuming the
                // trailer.
                if (size != 0) {

                    senderBlock.payload = new byte[size];

                    // readFully waits until every payload byte has arrived and throws EOFException
                    // if the stream ends first.
                    dataInputStream.readFully(senderBlock.payload);

                } else {

                    return null;
                }

                // Reads and discards the two-byte trailer that write appends.
                dataInputStream.readUnsignedShort();

            }

            return senderBlock;
        }

        @Override
        public final void write(OutputStream stream,
                                SenderBlock senderBlock) throws IOException {

            if (stream != null && senderBlock != null) {

                DataOutputStream dataOutputStream = new BlockDataWriter(this, stream);

                // The payload must be non-null; its length is written first, in the format set by
                // version.
                int size = senderBlock.payload.length;

                if (version == 1) {

                    dataOutputStream.writeShort(size);

                } else {

                    dataOutputStream.writeInt(size);
                }

                dataOutputStream.write(senderBlock.payload);

                // This two-byte zero trailer is skipped again by read.
                dataOutputStream.writeShort(0);

                dataOutputStream.flush();
            }
        }
    }
}

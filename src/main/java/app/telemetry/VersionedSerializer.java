/*
 * write puts the signature in modified UTF-8, then the configured version as a 4-byte int, then
 * the payload from the factory's serializer for that version. read checks the signature, reads the
 * stored version, and asks the factory for the serializer of that version. Data written under
 * another version is therefore parsed with its own format.
 */
package app.telemetry;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Versioned Serializers produce and consume byte streams with version header information. The
 * version header includes a signature for entity validation and version information for a
 * particular signature.
 */
public final class VersionedSerializer<T> implements Serializer<T> {

    /**
     * Serializer signature.
     */
    public final String signature;

    /**
     * Serialization version.
     */
    public final int version;

    /**
     * Serializer factory reference.
     */
    public final SerializerFactory<T> factory;

    /**
     * Default constructor.
     */
    public VersionedSerializer(String signature, int version, SerializerFactory<T> factory) {
        this.signature = signature;
        this.version = version;
        this.factory = factory;
    }

    @Override
    public final T read(InputStream stream) throws IOException {

        T object = null;
        // Without a stream or a factory, read returns null and write does nothing.
        if (stream != null && factory != null) {

            // Its close does nothing, so the wrapper never closes the caller's stream.
            DataInputStream dataInputStream = new DataInputStream(stream) {
                @Override
                public void close() {
                    // Do nothing.
                }
            };

            String s = dataInputStream.readUTF();
            // A signature that differs from the expected one fails the read with an IOException
            // naming what was found. This check needs this.signature to be non-null.
            if (signature.equals(s)) {

                int v = dataInputStream.readInt();

                // The version comes from the stream, not from this.version, so each stored format
                // is read by its own serializer.
                Serializer<T> serializer = factory.createSerializer(v);

                object = serializer.read(dataInputStream);
            } else {
                throw new IOException("Signature: " + s + " is invalid");
            }
        }
        return object;
    }

    @Override
    public final void write(OutputStream stream, T data) throws IOException {

        if (stream != null && factory != null) {

            DataOutputStream dataOutputStream = new DataOutputStream(stream) {
                @Override
                public void close() {
                    // Do nothing.
                }
            };

            dataOutputStream.writeUTF(signature);

            dataOutputStream.writeInt(version);

            // Writing always uses this.version: with version 2, the header int is 2 and the
            // payload comes from createSerializer(2).
            Serializer<T> serializer = factory.createSerializer(version);

            serializer.write(dataOutputStream, data);

            // The flush passes through to the caller's stream, which stays open.
            dataOutputStream.flush();
        }
    }
}

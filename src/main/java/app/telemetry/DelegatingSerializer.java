/*
 * Wraps another Serializer and forwards to it only when every input is present. Subclasses such as
 * GzipSerializer wrap the stream and reuse this null handling.
 */
package app.telemetry;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DelegatingSerializer<ObjectType> implements Serializer<ObjectType> {
    public final Serializer<ObjectType> delegate;

    public DelegatingSerializer(Serializer<ObjectType> serializer) {
        this.delegate = serializer;
    }

    @Override
    public void write(OutputStream outputStream, ObjectType value) throws IOException {
        Serializer<ObjectType> serializer = this.delegate;
        // If the delegate, stream or value is null, nothing is written and no exception is raised.
        if (serializer != null && outputStream != null && value != null) {
            serializer.write(outputStream, value);
        }
    }

    @Override
    public ObjectType read(InputStream inputStream) throws IOException {
        Serializer<ObjectType> serializer = this.delegate;
        // A missing delegate or stream returns null instead of throwing.
        if (serializer == null || inputStream == null) {
            return null;
        }
        return serializer.read(inputStream);
    }
}

/*
 * The contract for writing an object to an OutputStream and reading it back from an InputStream;
 * both directions may throw IOException.
 */
package app.telemetry;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface Serializer<ObjectType> {
    ObjectType read(InputStream stream) throws IOException;

    void write(OutputStream stream, ObjectType object) throws IOException;
}

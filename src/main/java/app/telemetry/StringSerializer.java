/*
 * Writes a string as raw UTF-8 bytes with no length prefix. Reading copies everything left in the
 * stream into memory and turns it back into text.
 */
package app.telemetry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serializes instances of String.
 */
public final class StringSerializer implements Serializer<String> {

    /**
     * Default Constructor
     */
    public StringSerializer() {
        // Do nothing.
    }

    @Override
    public final String read(InputStream stream) throws IOException {

        String s = null;

        if (stream != null) {

            ByteArrayOutputStream byteArrayOutputStream =
                    new ByteArrayOutputStream();

            // With no length prefix, a read takes the whole rest of the stream, so the string has
            // to be the last item in it.
            IoUtils.copy(stream, byteArrayOutputStream);

            // ByteArrayOutputStream.toString() decodes the bytes with the platform's default
            // charset.
            s = byteArrayOutputStream.toString();
        }

        return s;
    }

    @Override
    public final void write(OutputStream stream, String s) throws IOException {

        // A null string writes nothing, and reading that back gives an empty string.
        if (stream != null && s != null) {

            byte[] bytes = s.getBytes("utf-8");

            stream.write(bytes, 0, bytes.length);
        }
    }
}

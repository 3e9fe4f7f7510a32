/*
 * Serializes raw byte arrays. write copies the whole array to the stream unchanged, and read
 * drains the stream into memory and returns its bytes.
 */
package app.telemetry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ByteArraySerializer implements Serializer<byte[]> {
    @Override
    public final void write(OutputStream outputStream, byte[] data) throws IOException {
        byte[] bytes = data;
        // If either the stream or the array is null, write does nothing and raises no error.
        if (outputStream != null && bytes != null) {
            outputStream.write(bytes, 0, bytes.length);
        }
    }

    @Override
    public final byte[] read(InputStream inputStream) throws IOException {
        // A null stream yields null, not an empty array.
        if (inputStream == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        IoUtils.copy(inputStream, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }
}

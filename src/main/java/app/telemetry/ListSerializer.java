/*
 * Serializes a list as a 4-byte element count followed by each element, which the wrapped element
 * serializer writes. Reading goes through the same layout in the same order. Only the count passes
 * through ListReader and ListWriter; the elements go straight to the caller's stream.
 */
package app.telemetry;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class ListSerializer<T> implements Serializer<List<T>> {

    public Serializer<T> serializer;

    public ListSerializer(Serializer<T> externalSerializer) {
        serializer = externalSerializer;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final List<T> read(InputStream stream) throws IOException {

        List<T> list = null;
        if (stream != null) {

            // The ListReader is used only for the count, and its close does nothing, so the
            // caller's stream stays open.
            DataInputStream dataInputStream = new ListReader(this, stream);

            int size = dataInputStream.readInt();
            // The count read from the stream sizes the list, and a negative count makes the
            // ArrayList constructor throw.
            list = new ArrayList(size);

            for (int i = 0; i < size; i = i + 1) {
                T object = serializer.read(stream);
                // A null element means the stream ran out of records, so the whole read fails
                // rather than returning a partial list.
                if (object == null) {
                    throw new IOException("Missing record.");
                }
                list.add(object);
            }
        }
        return list;
    }

    @Override
    public final void write(OutputStream stream, List<T> list) throws IOException {

        if (stream != null) {

            DataOutputStream dataOutputStream = new ListWriter(this, stream);
            int size;
            // A null list is written as count 0, so it reads back as an empty list, not null.
            if (list != null) {
                size = list.size();
            } else {
                size = 0;
            }

            dataOutputStream.writeInt(size);

            for (int i = 0; i < size; i = i + 1) {
                T object = list.get(i);
                serializer.write(stream, object);
            }

            // The flush passes through to the caller's stream, which is left open.
            dataOutputStream.flush();
        }
    }
}

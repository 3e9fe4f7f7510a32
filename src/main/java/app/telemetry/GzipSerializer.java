/*
 * Adds gzip compression around another serializer. write compresses what the delegate writes, and
 * read decompresses the input before the delegate parses it. Null handling and the delegate call
 * come from DelegatingSerializer.
 */
package app.telemetry;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipSerializer<ObjectType> extends DelegatingSerializer<ObjectType> {
    public GzipSerializer(Serializer<ObjectType> serializer) {
        super(serializer);
    }

    @Override
    public final void write(OutputStream outputStream, ObjectType value) throws IOException {
        // A null stream skips creating the wrapper altogether. A null value still produces output,
        // because the GZIPOutputStream constructor writes the gzip header.
        if (outputStream != null) {
            GZIPOutputStream gzipStream = null;
            try {
                gzipStream = new GZIPOutputStream(outputStream);
                super.write(gzipStream, value);
            } finally {
                // This runs even when the delegate throws. GZIPOutputStream writes its trailer
                // only when it is finished or closed.
                IoUtils.closeQuietly(gzipStream);
            }
        }
    }

    @Override
    public final ObjectType read(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return null;
        }
        GZIPInputStream gzipStream = null;
        try {
            // The GZIPInputStream constructor reads the gzip header, so input that is not gzip
            // fails here with an IOException before the delegate is called.
            gzipStream = new GZIPInputStream(inputStream);
            return super.read(gzipStream);
        } finally {
            IoUtils.closeQuietly(gzipStream);
        }
    }
}

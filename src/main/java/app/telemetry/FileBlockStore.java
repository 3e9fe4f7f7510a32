/*
 * A file of blocks: the file and the versioned serializer (signature, version, serializer
 * factory) its content is read and written with.
 */
package app.telemetry;

import java.io.File;

public final class FileBlockStore<T> {
    public final File file;
    public final VersionedSerializer<T> serializer;

    public FileBlockStore(File file, String signature, int version, SerializerFactory<T> factory) {
        this.file = file;
        this.serializer = new VersionedSerializer<>(signature, version, factory);
    }
}

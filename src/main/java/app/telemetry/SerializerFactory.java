/*
 * Returns a Serializer for a given format version; VersionedSerializer calls it with the version
 * it is reading or writing.
 */
package app.telemetry;

public interface SerializerFactory<T> {
    Serializer<T> createSerializer(int version);
}

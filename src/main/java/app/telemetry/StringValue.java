/*
 * Holds one mutable String and moves it to and from a byte stream as modified UTF-8 through the
 * nested serializer. The serializer wraps the caller's stream in ValueInputStream or
 * ValueOutputStream, whose close does nothing, so the caller's stream stays open.
 */
package app.telemetry;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StringValue {
        public String value;

        public StringValue() {
            // no-op
        }

        public StringValue(String value) {
            this.value = value;
        }

        public static final class StringValueSerializer implements Serializer {
            /**
             * A null stream gives null; otherwise it reads a two-byte length and then that many
             * bytes, the format that writeUTF produces.
             */
            @Override
            public final Object read(InputStream inputStream) throws IOException {
                Object obj;
                if (inputStream == null) {
                    obj = null;
                } else {
                    DataInputStream valueInputStream = new ValueInputStream(this, inputStream);
                    StringValue stringValue = new StringValue();
                    stringValue.value = valueInputStream.readUTF();
                    obj = stringValue;
                }
                return obj;
            }

            @Override
            public final void write(OutputStream outputStream, Object obj) throws IOException {
                // Nothing is written when either argument is null, and the flush pushes the bytes
                // through to the caller's stream.
                if (!(outputStream == null || obj == null)) {
                    DataOutputStream valueOutputStream = new ValueOutputStream(this, outputStream);
                    valueOutputStream.writeUTF(((StringValue) obj).value);
                    valueOutputStream.flush();
                }
            }
        }
    }

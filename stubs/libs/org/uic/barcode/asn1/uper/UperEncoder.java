// Stand-in for the UIC barcode library's UperEncoder (org.uic:barcode, not on Maven Central): a compact tagged binary codec over @FieldOrder fields instead of ASN.1 PER.
package org.uic.barcode.asn1.uper;

import org.uic.barcode.asn1.datatypes.FieldOrder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An object is written as its number of non-null ordered fields, then per field its order and its
 * length-prefixed value. Decoding fills the fields whose order the target class declares and skips
 * the others, so a class may declare only part of a sequence.
 */
public final class UperEncoder {

    private UperEncoder() {
    }

    public static byte[] encode(Object object) {
        try {
            return encodeValue(object);
        } catch (IOException | IllegalAccessException e) {
            throw new IllegalArgumentException("cannot encode " + object, e);
        }
    }

    public static <T> T decode(byte[] bytes, Class<T> classOfT) {
        try {
            return classOfT.cast(decodeValue(bytes, classOfT));
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalArgumentException("cannot decode " + classOfT.getName(), e);
        }
    }

    private static byte[] encodeValue(Object value) throws IOException, IllegalAccessException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        if (value instanceof byte[]) {
            out.write((byte[]) value);
        } else if (value instanceof String) {
            out.write(((String) value).getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof Long) {
            out.writeLong((Long) value);
        } else if (value instanceof Integer) {
            out.writeInt((Integer) value);
        } else if (value instanceof Boolean) {
            out.writeBoolean((Boolean) value);
        } else if (value instanceof Date) {
            out.writeLong(((Date) value).getTime());
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            writeLength(out, list.size());
            for (Object item : list) {
                writeBlock(out, encodeValue(item));
            }
        } else {
            List<Field> fields = new ArrayList<>();
            for (Field field : orderedFields(value.getClass())) {
                if (field.get(value) != null) fields.add(field);
            }
            writeLength(out, fields.size());
            for (Field field : fields) {
                writeLength(out, field.getAnnotation(FieldOrder.class).order());
                writeBlock(out, encodeValue(field.get(value)));
            }
        }
        return bytes.toByteArray();
    }

    private static Object decodeValue(byte[] bytes, Type type) throws ReflectiveOperationException, IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        if (type instanceof ParameterizedType) {
            Type itemType = ((ParameterizedType) type).getActualTypeArguments()[0];
            int size = readLength(in);
            List<Object> list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                list.add(decodeValue(readBlock(in), itemType));
            }
            return list;
        }
        Class<?> cls = (Class<?>) type;
        if (cls == byte[].class) return bytes;
        if (cls == String.class) return new String(bytes, StandardCharsets.UTF_8);
        if (cls == Long.class || cls == long.class) return in.readLong();
        if (cls == Integer.class || cls == int.class) return in.readInt();
        if (cls == Boolean.class || cls == boolean.class) return in.readBoolean();
        if (cls == Date.class) return new Date(in.readLong());
        java.lang.reflect.Constructor<?> constructor = cls.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object object = constructor.newInstance();
        List<Field> fields = orderedFields(cls);
        int count = readLength(in);
        for (int i = 0; i < count; i++) {
            int order = readLength(in);
            byte[] block = readBlock(in);
            for (Field field : fields) {
                if (field.getAnnotation(FieldOrder.class).order() == order) {
                    field.set(object, decodeValue(block, field.getGenericType()));
                }
            }
        }
        return object;
    }

    private static List<Field> orderedFields(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Field field : cls.getDeclaredFields()) {
            if (field.isAnnotationPresent(FieldOrder.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        fields.sort((a, b) -> a.getAnnotation(FieldOrder.class).order() - b.getAnnotation(FieldOrder.class).order());
        return fields;
    }

    private static void writeBlock(DataOutputStream out, byte[] block) throws IOException {
        writeLength(out, block.length);
        out.write(block);
    }

    private static byte[] readBlock(DataInputStream in) throws IOException {
        byte[] block = new byte[readLength(in)];
        in.readFully(block);
        return block;
    }

    // Lengths and orders as 7-bit groups, low group first, the top bit marking that more follow.
    private static void writeLength(DataOutputStream out, int value) throws IOException {
        while (value >= 0x80) {
            out.writeByte((value & 0x7f) | 0x80);
            value >>>= 7;
        }
        out.writeByte(value);
    }

    private static int readLength(DataInputStream in) throws IOException {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            int b = in.readUnsignedByte();
            value |= (b & 0x7f) << shift;
            if (b < 0x80) return value;
        }
    }
}

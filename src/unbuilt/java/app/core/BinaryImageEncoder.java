/*
 * Writes a binary image record to a ValueWriter as four keyed fields: base address, size, name and
 * UUID. INSTANCE is a shared encoder with no state, and the FieldKeys name each written field.
 */
package app.core;

import java.io.IOException;

public final class BinaryImageEncoder implements ValueSetter {
    public static final BinaryImageEncoder INSTANCE = new BinaryImageEncoder();
    public static final FieldKey BASE_ADDRESS_DESCRIPTOR = FieldKey.of("baseAddress");
    public static final FieldKey SIZE_DESCRIPTOR = FieldKey.of("size");
    public static final FieldKey NAME_DESCRIPTOR = FieldKey.of("name");
    public static final FieldKey UUID_DESCRIPTOR = FieldKey.of("uuid");

    @Override
    public final void set(Object data, Object value) throws IOException {
        BinaryImageRecord record = (BinaryImageRecord) data;
        ValueWriter valueWriter = (ValueWriter) value;
        // Both casts throw ClassCastException unless data is a BinaryImageData and value is a
        // ValueWriter.
        BinaryImageData imageData = (BinaryImageData) record;
        valueWriter.writeLong(BASE_ADDRESS_DESCRIPTOR, imageData.baseAddress);
        valueWriter.writeLong(SIZE_DESCRIPTOR, imageData.size);
        valueWriter.writeObject(NAME_DESCRIPTOR, imageData.name);
        String uuid = imageData.uuid;
        // The UUID is written as its UTF-8 bytes, or as null when the record has none.
        byte[] value2 = uuid != null ? uuid.getBytes(Utf8Constants.UTF_8) : null;
        valueWriter.writeObject(UUID_DESCRIPTOR, value2);
    }
}

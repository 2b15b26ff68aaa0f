/*
 * Writes typed values keyed by FieldKey. Each method returns a ValueWriter so that calls can be
 * chained, and any write may throw IOException.
 */
package app.core;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter writeBoolean(FieldKey fieldKey, boolean value) throws IOException;

    ValueWriter writeDouble(FieldKey fieldKey, double value) throws IOException;

    ValueWriter writeInt(FieldKey fieldKey, int value) throws IOException;

    ValueWriter writeLong(FieldKey fieldKey, long value) throws IOException;

    ValueWriter writeObject(FieldKey fieldKey, Object value) throws IOException;
}

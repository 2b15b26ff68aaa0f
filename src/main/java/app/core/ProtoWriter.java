/*
 * Sink for tag-numbered values of several types; being Closeable, its owner must close it after
 * writing.
 */
package app.core;

import java.io.Closeable;

public interface ProtoWriter extends Closeable {
    void writeBytes(byte[] value, int tag);

    void writeString(int tag, String value);

    void writeTag(int tag);

    void writeInt64(int tag, long value);

    void writeDouble(int tag, double value);
}

/*
 * Maps a byte-array slice, given by offset and length, to bytes.
 */
package app.core;

public interface ByteTransform {
    byte[] transform(byte[] source, int offset, int length);
}

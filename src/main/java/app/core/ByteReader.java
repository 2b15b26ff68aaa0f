/*
 * Fills part of a byte array, given by offset and length, and returns an int.
 */
package app.core;

public interface ByteReader {
    int read(byte[] dest, int offset, int length);
}

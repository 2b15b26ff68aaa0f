/*
 * Holds one shared zero-length byte array for callers that need an empty buffer.
 */
package app.core;

import java.nio.ByteBuffer;

public abstract class EmptyBuffers {
    public static final byte[] bytes = new byte[0];

    static {
        ByteBuffer.wrap(bytes);
    }
}

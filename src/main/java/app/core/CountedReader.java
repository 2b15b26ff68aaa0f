/*
 * Reports a count and an offset; reading the offset may throw IOException.
 */
package app.core;

import java.io.IOException;

public interface CountedReader {
    int getCount();

    long getOffset() throws IOException;
}

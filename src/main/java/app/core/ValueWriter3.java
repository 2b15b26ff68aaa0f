/*
 * Fluent writer: each write returns a writer so calls can be chained.
 */
package app.core;

import java.io.IOException;

public interface ValueWriter3 {
    ValueWriter3 writeBool(boolean value) throws IOException;

    ValueWriter3 writeString(String value) throws IOException;
}

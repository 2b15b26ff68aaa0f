/*
 * Callback contract taking one log record: a message, an int level, a throwable, a byte array and
 * a map.
 */
package app.core;

import java.util.Map;

public interface LogSink {
    void write(String str, int i, Throwable th, byte[] bArr, Map map);
}

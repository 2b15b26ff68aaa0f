/*
 * Interface for a callback that takes a timestamped event with its Bundle, source and event name.
 */
package app.core;

import android.os.Bundle;

public interface EventLogger2 {
    void logEvent(long timestamp, Bundle bundle, String source, String event);
}

/*
 * Abstract immutable base record holding a timestamp, name, value and item list, stored exactly as
 * passed without null checks.
 */
package app.core;

import java.util.List;

public abstract class RecordBase2 {
    public final List items;
    public final String name;
    public final long timestamp;
    public final String value;

    public RecordBase2(long timestamp, String name, String value, List items) {
        this.timestamp = timestamp;
        this.name = name;
        this.value = value;
        this.items = items;
    }
}

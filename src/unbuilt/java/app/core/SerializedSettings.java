/*
 * Serialized form of a settings snapshot: it holds a key, a value and two flags. On
 * deserialization, readResolve swaps itself for a SettingsSnapshot built from them.
 */
package app.core;

import java.io.ObjectStreamException;
import java.io.Serializable;

import org.json.JSONException;

public final class SerializedSettings implements Serializable {
    /**
     * Fixed version id; changing it makes streams written under the old id unreadable.
     */
    private static final long serialVersionUID = 20160803001L;

    public final String key;
    public final String value;
    public final boolean isEnabled;
    public final boolean isTrimmed;

    public SerializedSettings(boolean isEnabled, boolean isTrimmed, String key, String value) {
        super();

        // getClass throws NullPointerException on null, so key and value must be non-null.
        key.getClass();
        value.getClass();

        this.key = key;
        this.value = value;
        this.isEnabled = isEnabled;
        this.isTrimmed = isTrimmed;
    }

    /**
     * Java serialization calls this after reading, so callers receive a SettingsSnapshot, never
     * this class.
     */
    private Object readResolve() throws JSONException, ObjectStreamException {
        return new SettingsSnapshot(this.isEnabled, this.isTrimmed, this.key, this.value);
    }
}

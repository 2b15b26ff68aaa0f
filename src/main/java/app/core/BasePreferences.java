/*
 * Holds the context and SharedPreferences file a subclass passes in, as final fields for the
 * subclass and its callers.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/** Base of a store kept in its own SharedPreferences file. */
public abstract class BasePreferences {
    public final Context context;
    public final SharedPreferences preferences;

    protected BasePreferences(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }
}

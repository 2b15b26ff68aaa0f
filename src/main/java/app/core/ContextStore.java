package app.core;

import android.content.Context;

/** The application context the preference store was made with. */
public final class ContextStore {
    public final Context context;

    public ContextStore(Context context) {
        this.context = context;
    }
}

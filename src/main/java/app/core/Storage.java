package app.core;

import android.content.Context;

/**
 * The third dependency of FlowFactory (AppComponent.createHelper builds it from the app context).
 * No caller in the tree reads it beyond holding the context.
 */
public final class Storage {
    public final Context context;

    public Storage(Context context) {
        this.context = context;
    }
}

/*
 * Groups an activity with its scope owner and a window layout state that starts null and can be
 * set later.
 */
package app.core;

import android.app.Activity;

public final class ActivityScopeHolder {
    public final Activity activity;
    public final ScopeOwner owner;
    public WindowLayoutState windowLayoutState;

    public ActivityScopeHolder(Activity activity, ScopeConfig config, ScopeOwner owner) {
        this.activity = activity;
        this.owner = owner;
    }
}

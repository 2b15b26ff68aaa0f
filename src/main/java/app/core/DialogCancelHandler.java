/*
 * Abstract dialog cancel listener. Subclasses supply the activity, state restoration and
 * dismissal, and the volatile cancelled flag gives threads a consistent view of it.
 */
package app.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

public abstract class DialogCancelHandler implements DialogInterface.OnCancelListener {
    public volatile boolean cancelled;

    public abstract Activity getActivity();

    public abstract void restoreState(Bundle bundleSavedInstanceState);

    public abstract void dismissIfNeeded();

    public abstract void dismissDialog();
}

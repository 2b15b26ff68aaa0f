/*
 * Holds the activity twice, once as Context, with a new StateHolder and a no-argument Handler, so
 * it must be constructed on a thread that has a Looper.
 */
package app.core;

import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

public abstract class FragmentContextHolder extends ViewFinder2 {
    public final FragmentActivity activity;
    public final Context context;
    public final Handler handler;
    public final StateHolder stateHolder = new StateHolder();

    public FragmentContextHolder(FragmentActivity activity) {
        this.activity = activity;
        this.context = activity;
        this.handler = new Handler();
    }
}

/*
 * Lifecycle helpers: one passes an observer to an activity's lifecycle when that lifecycle is
 * mutable; the other registers activity callbacks and attaches a single reporting fragment.
 */
package app.core;

import android.app.Activity;
import android.app.FragmentManager;

import androidx.annotation.NonNull;

import java.util.Objects;

public abstract class LifecycleUtils {

    public static void addLifecycleObserver(@NonNull Activity activity, @NonNull LifecycleListener observer) {
        Objects.requireNonNull(activity);
        Objects.requireNonNull(observer);
        // Activities without a LifecycleHolder, or whose lifecycle is not a MutableLifecycle, are
        // skipped without any error.
        if(activity instanceof LifecycleHolder) {
            var lc = ((LifecycleHolder)activity).getLifecycle();
            if(lc instanceof MutableLifecycle) {
            ((MutableLifecycle)lc).dispatch(observer);
            }
        }
    }

    public static void installLifecycleDispatcher(@NonNull LifecycleActivity activity) {
        DispatchReportFragment.ActivityCallbacks.Companion.getClass();
        activity.registerActivityLifecycleCallbacks(new DispatchReportFragment.ActivityCallbacks());
        FragmentManager manager = activity.getFragmentManager();
        // The tag lookup keeps repeated calls from adding a second reporting fragment.
        if(manager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            DispatchReportFragment fragment = new DispatchReportFragment();
            manager.beginTransaction().add(fragment, "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            // Runs the commit at once, so the fragment is attached before this method returns.
            manager.executePendingTransactions();
        }

    }
}

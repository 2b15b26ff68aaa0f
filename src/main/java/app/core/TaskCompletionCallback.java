/*
 * Listens to a Play Services Task and, on completion or on failure alike, calls the manager's
 * finishFlow before the given callback.
 */
package app.core;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function0;

public final class TaskCompletionCallback implements OnCompleteListener, OnFailureListener {
    public final InAppReviewManager manager;
    public final Function0 callback;

    public TaskCompletionCallback(InAppReviewManager inAppReviewManager, Function0 function0) {
        this.manager = inAppReviewManager;
        this.callback = function0;
    }

    @Override
    public void onComplete(Task task) {
        // The task is only null-checked, so a successful and a failed task are handled the same.
        task.getClass();
        manager.finishFlow();
        callback.invoke();
    }

    @Override
    public void onFailure(Exception exc) {
        manager.finishFlow();
        callback.invoke();
    }
}

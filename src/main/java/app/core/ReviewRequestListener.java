/*
 * On completion it writes the request's result into the manager's reviewInfo field, but only when
 * the task succeeded. A failed task writes nothing, so the field keeps whatever it held before.
 */
package app.core;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

/**
 * The answer to InAppReviewManager's review-flow request (kind 0): a successful request leaves its
 * review info with the manager for the launch; a failed one leaves none, so the launch just calls
 * back.
 */
public final class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {
    public final int kind;
    public final InAppReviewManager manager;

    public ReviewRequestListener(int kind, InAppReviewManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        // getResult is read only after the success check; on failure the field is left as it was,
        // not cleared.
        if (task.isSuccessful()) {
            this.manager.reviewInfo = task.getResult();
        }
    }
}

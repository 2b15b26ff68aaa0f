/*
 * Schedules animation callbacks on a Choreographer held by the host. Adding the first callback
 * posts a frame callback that runs updateTask. On API 33 and above, it also captures the animator
 * duration scale and registers one listener for changes to it. Later additions only join the list,
 * and duplicates are ignored. paused and durationScale are shared state, with durationScale
 * starting at 1.0.
 */
package app.core;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.Choreographer;

import java.util.ArrayList;

public final class AnimationScheduler {
    /**
     * Holds at most one value per thread.
     */
    public static final ThreadLocal currentInstance = new ThreadLocal();
    public DurationScaleHolder scaleHolder;
    public final TypedHolder host;
    public final CallbackList callbacks = new CallbackList(0);
    public final ArrayList animations = new ArrayList();
    public final AppHelper frameCallback = new AppHelper(10, this);
    public final com.appsflyer.a updateTask = new com.appsflyer.a(3, this);
    public boolean paused = false;
    public float durationScale = 1.0f;

    public AnimationScheduler(TypedHolder typedHolder) {
        this.host = typedHolder;
    }

    public final void addAnimationCallback(AnimationCallback animationCallback) {
        ArrayList arrayList = this.animations;
        // A frame is posted only when the list goes from empty to non-empty, so adding callbacks
        // while others are pending posts no extra frames.
        if (arrayList.size() == 0) {
            Choreographer choreographer = (Choreographer) this.host.primary;
            choreographer.postFrameCallback(new FrameCallbackAdapter(this.updateTask));
            // getDurationScale and registerDurationScaleChangeListener exist only from API 33; on
            // older versions durationScale keeps its current value.
            if (Build.VERSION.SDK_INT >= 33) {
                this.durationScale = ValueAnimator.getDurationScale();
                DurationScaleHolder durationScaleHolder = this.scaleHolder;
                // scaleHolder is created lazily, once, and then reused.
                if (durationScaleHolder == null) {
                    DurationScaleHolder durationScaleHolder2 = new DurationScaleHolder(this);
                    this.scaleHolder = durationScaleHolder2;
                    durationScaleHolder = durationScaleHolder2;
                }
                // The null check ensures a holder registers at most one listener with
                // ValueAnimator.
                if (durationScaleHolder.listener == null) {
                    DurationScaleListener durationScaleListener = new DurationScaleListener(durationScaleHolder);
                    durationScaleHolder.listener = durationScaleListener;
                    ValueAnimator.registerDurationScaleChangeListener(durationScaleListener);
                }
            }
        }
        // Each callback appears at most once in the list.
        if (arrayList.contains(animationCallback)) {
            return;
        }
        arrayList.add(animationCallback);
    }
}

/*
 * Touch listener that fires a click as soon as a view is pressed. It also schedules a second task
 * on the main looper 700 ms later and cancels it when the finger lifts or the gesture is
 * cancelled. pressedView links the press to the matching release.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

public final class LongPressTouchListener implements View.OnTouchListener {
    public final ViewClickHandler3 clickListener;
    public final TaskRunnable longPressTask;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View pressedView;

    public LongPressTouchListener(ViewClickHandler3 viewClickHandler3) {
        this.clickListener = viewClickHandler3;
        this.longPressTask = new TaskRunnable(this, 21, viewClickHandler3);
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        view.getClass();
        motionEvent.getClass();
        int action = motionEvent.getAction();
        TaskRunnable taskRunnable = this.longPressTask;
        Handler handler = this.handler;
        // On ACTION_DOWN any earlier pending task is removed first, so at most one is queued.
        if (action == 0) {
            handler.removeCallbacks(taskRunnable);
            handler.postDelayed(taskRunnable, 700);
            this.pressedView = view;
            view.setPressed(true);
            this.clickListener.onClick(view);
            return true;
        } else if (action != 1 && action != 3) {
            return false;
        } else {
            handler.removeCallbacks(taskRunnable);
            View view2 = this.pressedView;
            // A release without a prior press leaves pressedView null and throws
            // NullPointerException here.
            view2.getClass();
            view2.setPressed(false);
            this.pressedView = null;
            return true;
        }
    }
}

/*
 * Serves two touch behaviours chosen by kind. Kind 0 treats target as a ListPopup and schedules or
 * cancels its resize runnable. Any other kind treats the view as Checkable and forwards events to
 * the GestureDetector in target only while the view is checked.
 */
package app.core;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.PopupWindow;

public final class PopupTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public PopupTouchListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ListPopup listPopup = (ListPopup) obj;
                ResizePopupRunnable resizePopupRunnable = listPopup.resizePopupRunnable;
                Handler handler = listPopup.handler;
                PopupWindow popupWindow = listPopup.popup;
                int action = motionEvent.getAction();
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                // Action 0 is ACTION_DOWN. Only a press inside the showing popup's bounds, where 0
                // <= x < width and 0 <= y < height, posts the runnable 250 ms later.
                if (action == 0 && popupWindow != null && popupWindow.isShowing() && x >= 0 && x < popupWindow.getWidth() && y >= 0 && y < popupWindow.getHeight()) {
                    handler.postDelayed(resizePopupRunnable, 250L);
                    break;
                } else if (action == 1) {
                    // Action 1 is ACTION_UP, which cancels any pending post. This branch, like the
                    // whole of kind 0, returns false and so never consumes the event.
                    handler.removeCallbacks(resizePopupRunnable);
                    break;
                }
                break;
            default:
                Checkable checkable = (Checkable) view;
                if (checkable.isChecked()) {
                    return ((GestureDetector) obj).onTouchEvent(motionEvent);
                }
                return false;
        }
        return false;
    }
}

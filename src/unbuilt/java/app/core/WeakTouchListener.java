/*
 * Wraps a target view's existing touch listener and holds the source and target views through weak
 * references, so it does not keep them alive. On touch up, while both views still exist, it
 * notifies the popup controller, then passes every event on to the wrapped listener.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

public final class WeakTouchListener implements View.OnTouchListener {
  public final View.OnTouchListener delegate;
  public final PopupController popupController;
  public final WeakReference<View> sourceRef;
  public final WeakReference<View> targetRef;

  public WeakTouchListener(PopupController popupController, View source, View target) {
    this.popupController = popupController;
    this.targetRef = new WeakReference<>(target);
    this.sourceRef = new WeakReference<>(source);
    // The delegate is captured once at construction and may be null.
    this.delegate = ViewListeners.getTouchListener(target);
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    View source = (View) this.sourceRef.get();
    View target = (View) this.targetRef.get();
    if (!(source == null || target == null)) {
      // Action 1 is MotionEvent.ACTION_UP.
      if (motionEvent.getAction() == 1) {
        TouchEvents.onTouchUp(this.popupController, source, target);
      }
    }
    View.OnTouchListener onTouchListener = this.delegate;
    // With no delegate this returns false, so the event is not consumed.
    return onTouchListener != null && onTouchListener.onTouch(view, motionEvent);
  }
}

/*
 * FrameLayout that returns true from onTouchEvent and onGenericMotionEvent, so it consumes any
 * such event its children leave unhandled and none pass on.
 */
package app.core;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public final class TouchBlockerLayout extends FrameLayout {

  public TouchBlockerLayout(Context context) {
    super(context);
  }

  @Override
  public final boolean onTouchEvent(MotionEvent ev) {
    return true;
  }

  @Override
  public final boolean onGenericMotionEvent(MotionEvent event) {
    return true;
  }
}

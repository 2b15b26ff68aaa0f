package app.core;

import android.view.MotionEvent;
import android.view.View;


public final class TouchHandler implements View.OnTouchListener {
    /**
     * Kind selects which branch runs and fixes the runtime type that target is cast to; a mismatch
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public TouchHandler(int k, Object object) {
        this.kind = k;
        this.target = object;
    }

    public boolean onTouch(View view, MotionEvent event) {
        boolean result = true;
        switch (kind) {
            case 2:
                TouchEffect[] handlers = (TouchEffect[])target;
                switch (event.getAction()) {
                    // Press and release are forwarded to every handler; an empty array just makes
                    // these loops no-ops.
                    case 0:
                        for(int i = 0, length = handlers.length; i < length; ++i) handlers[i].onPress(view);
                        break;
                    // Move and unknown actions return false so the view can still handle them.
                    case 2:
                        result = 0 != 0;
                        break;
                    case 1:
                        for(int i = 0, length = handlers.length; i < length; ++i) handlers[i].onRelease(view);
                        // A click fires only if the finger lifts inside the view bounds; cancel
                        // (3) releases without clicking.
                        if (event.getX() >= 0 && event.getX() <= view.getWidth() && event.getY() >= 0 && event.getY() <= view.getHeight()) {
                            view.performClick();
                        }
                        break;
                    case 3:
                        for(int i = 0, length = handlers.length; i < length; ++i) handlers[i].onRelease(view);
                        break;
                    default:
                        result = 0 != 0;
                        break;
                }
                return result;
        }
        return false;
    }
}

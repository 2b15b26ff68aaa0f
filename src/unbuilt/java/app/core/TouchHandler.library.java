// The member of the R8-merged class TouchHandler that came from a library, not from the app:
// Material's exposed-dropdown end-icon tap handling (DropdownTapHelper). Nothing in the app uses it.
// Out of the build.
package app.core;

import android.os.SystemClock;

class TouchHandlerLibraryParts {
    /**
     * Returns false on every path, so the touch is never consumed and the view's own handling
     * still runs after the helper has toggled; only kind 1 does anything.
     */
    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 1:
                DropdownTapHelper helper = (DropdownTapHelper)target;
                // Action 1 is ACTION_UP.
                if (event.getAction() == 1) {
                    // Example: a tap 120 ms after the last one gives 120 and leaves the recent-tap
                    // flag set for the toggle, while a tap 450 ms later clears it first.
                    long uptime = SystemClock.uptimeMillis() - helper.lastTapTime;
                    // A gap over 300 ms, or a negative one, clears the recent-tap flag before
                    // toggling; a quicker repeat keeps it set.
                    if (uptime < 0 || uptime > 300) helper.tappedRecently = false;
                    helper.toggle();
                    helper.tappedRecently = true;
                    // The time is read again after the toggle, so the next gap is measured from
                    // the end of this tap's handling.
                    helper.lastTapTime = SystemClock.uptimeMillis();
                }
                break;
        }
        return false;
    }
}

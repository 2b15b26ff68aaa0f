/*
 * Every callback receives the view as an argument rather than reading a stored one.
 */
package app.core;

import android.view.View;

/**
 * One piece of touch feedback on a view (TouchFeedbackBinder): it reacts to press and release,
 * and is attached to the view while that view is in a window (attach(null) detaches it).
 */
public interface TouchEffect {
    void onPress(View view);

    void onRelease(View view);

    void attach(View view);
}

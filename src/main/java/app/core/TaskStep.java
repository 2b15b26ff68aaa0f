/*
 * Subclasses inherit attach, which stores the view in a public field, replacing any earlier one.
 */
package app.core;

import android.view.View;

/** Base of the touch effects ExerciseFactory lists for a feedback style; attaching keeps the view. */
public abstract class TaskStep implements TouchEffect {
    public View view;

    @Override
    public void attach(View view) {
        this.view = view;
    }
}

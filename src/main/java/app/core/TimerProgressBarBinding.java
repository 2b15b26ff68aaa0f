/*
 * Keeps direct references to the timer widget's bar and counter, found once by id under an already
 * inflated root. bind checks each required child in turn and fails at once, naming the first one
 * it could not find.
 */
package app.core;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.engbright.R;

/** View binding for widget_timer_progress_bar: the countdown bar and its seconds. */
public final class TimerProgressBarBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final ProgressBar progressBar;
    public final TextView counterTextView;

    private TimerProgressBarBinding(ConstraintLayout rootView, ProgressBar progressBar, TextView counterTextView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.counterTextView = counterTextView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The root must be a ConstraintLayout; otherwise the cast throws ClassCastException, after
     * both children were found.
     */
    public static TimerProgressBarBinding bind(View rootView) {
        int id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
            // id is reassigned before each lookup so that the exception below names the view that
            // failed: if the bar exists but the counter does not, the message names
            // counterTextView.
            id = R.id.counterTextView;
            TextView counterTextView = ViewBindings.findChildViewById(rootView, id);
            if (counterTextView != null) {
                return new TimerProgressBarBinding((ConstraintLayout) rootView, progressBar, counterTextView);
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int id back into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Finds the topic training screen's views once, in the constructor, and keeps them as fields.
 * inflate always inflates without attaching, adds the root to the parent itself when asked, and
 * then wraps it.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.engbright.R;

/**
 * View binding for fragment_topic_training: close, the topic's icon and title, progress text, description
 * and bar, and its tasks.
 */
public final class TopicProgressBinding implements BindingRoot {
    public final LinearLayout root;
    public final TextView closeImage;
    public final ImageView iconImageView;
    public final TextView titleTextView;
    public final TextView progressTextView;
    public final TextView descriptionTextView;
    public final ProgressBar progressBar;
    public final RecyclerView tasksList;

    /**
     * findViewById returns null for an id the layout lacks, so a field here can be null rather
     * than the binding throwing, as TimerProgressBarBinding.bind does.
     */
    private TopicProgressBinding(LinearLayout root) {
        this.root = root;
        this.closeImage = root.findViewById(R.id.closeImage);
        this.iconImageView = root.findViewById(R.id.iconImageView);
        this.titleTextView = root.findViewById(R.id.titleTextView);
        this.progressTextView = root.findViewById(R.id.progressTextView);
        this.descriptionTextView = root.findViewById(R.id.descriptionTextView);
        this.progressBar = root.findViewById(R.id.progressBar);
        this.tasksList = root.findViewById(R.id.tasksList);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static TopicProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation; it reaches the parent only through the
        // addView below. With attachToParent true, a null parent throws NullPointerException
        // there.
        View root = inflater.inflate(R.layout.fragment_topic_training, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root must be a LinearLayout, or the cast throws ClassCastException.
        return new TopicProgressBinding((LinearLayout) root);
    }
}

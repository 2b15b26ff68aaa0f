/*
 * Binds the today-tasks layout. bind() looks up seven children by id in a fixed order. The message
 * bubble child is turned into its own nested MessageBubbleBinding, and the rest are kept as fields
 * next to the root. If a lookup returns null, ThrowHelper.fail gets a message naming the first
 * missing id.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.engbright.R;

/**
 * All fields are non-null when the binding is built through bind().
 */
public final class TodayTasksBinding implements ViewBindingRoot {
    public final ConstraintLayout rootView;
    public final TextView bubbleTextView;
    public final TextView dayTextView;
    public final ImageView girlHandImageView;
    public final ImageView girlImageView;
    public final MessageBubbleBinding messageBubbleLayout;
    public final RecyclerView tasks;
    public final TextView tasksForTodayTextView;

    public TodayTasksBinding(ConstraintLayout rootView, TextView bubbleTextView, TextView dayTextView, ImageView girlHandImageView, ImageView girlImageView, MessageBubbleBinding messageBubbleLayout, RecyclerView tasks, TextView tasksForTodayTextView) {
        this.rootView = rootView;
        this.bubbleTextView = bubbleTextView;
        this.dayTextView = dayTextView;
        this.girlHandImageView = girlHandImageView;
        this.girlImageView = girlImageView;
        this.messageBubbleLayout = messageBubbleLayout;
        this.tasks = tasks;
        this.tasksForTodayTextView = tasksForTodayTextView;
    }

    public static TodayTasksBinding bind(View view) {
        // i always holds the id of the lookup in progress, so a missing tasks view leaves i at
        // R.id.tasks for the message.
        int i = R.id.bubbleTextView;
        TextView textView = (TextView) ViewFinder.findChild(view, R.id.bubbleTextView);
        if (textView != null) {
            i = R.id.dayTextView;
            TextView textView2 = (TextView) ViewFinder.findChild(view, R.id.dayTextView);
            if (textView2 != null) {
                i = R.id.girlHandImageView;
                ImageView imageView = (ImageView) ViewFinder.findChild(view, R.id.girlHandImageView);
                if (imageView != null) {
                    i = R.id.girlImageView;
                    ImageView imageView2 = (ImageView) ViewFinder.findChild(view, R.id.girlImageView);
                    if (imageView2 != null) {
                        i = R.id.messageBubbleLayout;
                        // Kept only as the root for the nested binding, not as a field of its own.
                        View bubbleView = ViewFinder.findChild(view, R.id.messageBubbleLayout);
                        if (bubbleView != null) {
                            // The nested bubble is bound before tasks is looked up, so its lookups
                            // run even when tasks turns out to be missing.
                            MessageBubbleBinding messageBubbleBinding = MessageBubbleBinding.bind(bubbleView);
                            i = R.id.tasks;
                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChild(view, R.id.tasks);
                            if (recyclerView != null) {
                                i = R.id.tasksForTodayTextView;
                                TextView textView3 = (TextView) ViewFinder.findChild(view, R.id.tasksForTodayTextView);
                                if (textView3 != null) {
                                    // The root is cast to ConstraintLayout, so another root type
                                    // throws ClassCastException.
                                    return new TodayTasksBinding((ConstraintLayout) view, textView, textView2, imageView, imageView2, messageBubbleBinding, recyclerView, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven lookups returned null.
        ThrowHelper.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // Runs only if fail returns, and then the caller receives null.
        return null;
    }

    @Override
    public final View getRoot() {
        // Returns the view that bind() was given.
        return this.rootView;
    }
}

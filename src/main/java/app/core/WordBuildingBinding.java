/*
 * Binds the word-building layout. bind() looks up each required child by id in a fixed order and
 * keeps the root plus seven views as fields. It checks three more views (buildWordTextView,
 * divider, userInputEditText) only for presence and keeps no reference to them. If any lookup
 * returns null, the failure message names the first id that was missing.
 */
package app.core;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.engbright.R;

/**
 * Every field is non-null when built through bind().
 */
public final class WordBuildingBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final ConstraintLayout constructorLayout;
    public final TextView correctAnswerTextView;
    public final ImageView hintImageView;
    public final RecyclerView recyclerView;
    public final TextView skipTextView;
    public final TextView wordTextView;
    public final TextView wrongAnswerTextView;

    public WordBuildingBinding(ConstraintLayout rootView, ConstraintLayout constructorLayout, TextView correctAnswerTextView, ImageView hintImageView, RecyclerView recyclerView, TextView skipTextView, TextView wordTextView, TextView wrongAnswerTextView) {
        this.rootView = rootView;
        this.constructorLayout = constructorLayout;
        this.correctAnswerTextView = correctAnswerTextView;
        this.hintImageView = hintImageView;
        this.recyclerView = recyclerView;
        this.skipTextView = skipTextView;
        this.wordTextView = wordTextView;
        this.wrongAnswerTextView = wrongAnswerTextView;
    }

    /**
     * Lookups stop at the first null, so later views are not searched once one is missing.
     */
    public static WordBuildingBinding bind(View view) {
        // i is set before each lookup, so when a lookup fails it holds that view's id; for
        // example, a missing hintImageView leaves i at R.id.hintImageView and the message names
        // it.
        int i = R.id.buildWordTextView;
        // Required for the layout to bind, but the found view is not stored.
        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.buildWordTextView)) != null) {
            i = R.id.constuctorLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.constuctorLayout);
            if (constraintLayout != null) {
                i = R.id.correctAnswerTextView;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.correctAnswerTextView);
                if (textView != null) {
                    i = R.id.divider;
                    // Checked only as a plain View for presence; no field keeps it.
                    if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.divider) != null) {
                        i = R.id.hintImageView;
                        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.hintImageView);
                        if (imageView != null) {
                            i = R.id.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.recyclerView);
                            if (recyclerView != null) {
                                i = R.id.skipTextView;
                                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.skipTextView);
                                if (textView2 != null) {
                                    i = R.id.userInputEditText;
                                    // The edit text must exist, yet the binding exposes no field
                                    // for it.
                                    if (((EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.userInputEditText)) != null) {
                                        i = R.id.wordTextView;
                                        TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.wordTextView);
                                        if (textView3 != null) {
                                            i = R.id.wrongAnswerTextView;
                                            TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.wrongAnswerTextView);
                                            if (textView4 != null) {
                                                // The root is cast to ConstraintLayout, so any other
                                                // root type throws ClassCastException.
                                                return new WordBuildingBinding((ConstraintLayout) view, constraintLayout, textView, imageView, recyclerView, textView2, textView3, textView4);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, with i still naming that view.
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // Runs only if fail returns instead of throwing, and then the caller receives null.
        return null;
    }

    @Override
    public final View getRoot() {
        // Returns the view given to bind() or to the constructor.
        return this.rootView;
    }
}

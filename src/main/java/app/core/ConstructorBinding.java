/*
 * Binds a ConstraintLayout root to the child views its layout must contain, and keeps references
 * to the ones callers use. bind checks the ids in a fixed order and records the id being checked
 * in i. That way the first missing child is the one named in the error. The build-word text view
 * and the divider must exist, but no reference to them is kept.
 */
package app.core;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.engbright.R;

public final class ConstructorBinding implements BindingRoot {
    public final ConstraintLayout constructorLayout;
    public final TextView correctAnswerTextView;
    public final ImageView hintImageView;
    public final ConstraintLayout root;
    public final TextView wordTextView;
    public final TextView wrongAnswerTextView;

    /**
     * The parameter order differs from the field order. The hint image comes first, and the two
     * layouts come last, with the root before the inner constructor layout.
     */
    public ConstructorBinding(ImageView hintImageView, TextView correctAnswerTextView, TextView wordTextView, TextView wrongAnswerTextView, ConstraintLayout root, ConstraintLayout constructorLayout) {
        this.root = root;
        this.constructorLayout = constructorLayout;
        this.correctAnswerTextView = correctAnswerTextView;
        this.hintImageView = hintImageView;
        this.wordTextView = wordTextView;
        this.wrongAnswerTextView = wrongAnswerTextView;
    }

    public static ConstructorBinding bind(View view) {
        // i always holds the id currently being looked up, so the exception names exactly the
        // missing view. For example, if the divider is absent, i equals R.id.divider when the
        // message is built.
        int i = R.id.buildWordTextView;
        if (((TextView) ViewBindings.findChildViewById(view, R.id.buildWordTextView)) != null) {
            i = R.id.constuctorLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constuctorLayout);
            if (constraintLayout != null) {
                i = R.id.correctAnswerTextView;
                TextView correctAnswerTextView = (TextView) ViewBindings.findChildViewById(view, R.id.correctAnswerTextView);
                if (correctAnswerTextView != null) {
                    i = R.id.divider;
                    if (ViewBindings.findChildViewById(view, R.id.divider) != null) {
                        i = R.id.hintImageView;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.hintImageView);
                        if (imageView != null) {
                            i = R.id.wordTextView;
                            TextView wordTextView = (TextView) ViewBindings.findChildViewById(view, R.id.wordTextView);
                            if (wordTextView != null) {
                                i = R.id.wrongAnswerTextView;
                                TextView wrongAnswerTextView = (TextView) ViewBindings.findChildViewById(view, R.id.wrongAnswerTextView);
                                if (wrongAnswerTextView != null) {
                                    // Reached only when all seven lookups succeed. The passed view
                                    // is cast to ConstraintLayout, so it must be the layout's
                                    // root.
                                    return new ConstructorBinding(imageView, correctAnswerTextView, wordTextView, wrongAnswerTextView, (ConstraintLayout) view, constraintLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returns null. A NullPointerException with the resource name
        // is thrown, rather than null being returned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}

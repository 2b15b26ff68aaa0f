/*
 * Binds the views of a quiz result screen, whose root is a ConstraintLayout, to typed fields. The
 * static bind method looks up thirteen child IDs in a fixed order, keeping six of those children
 * plus the root and only checking that the rest exist. It builds the binding only when every
 * lookup succeeds, and otherwise reports the resource name of the first view it could not find.
 * getRoot hands back the root layout that was passed in.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldano.util.NavigationBarView;
import com.engbright.R;

public final class QuizResultBinding implements BindingRoot {

    public final TextView button;
    public final TextView correctAnswerTitle;
    public final TextView description;
    public final ImageView levelImage;
    public final TextView levelSubtitle;
    public final ConstraintLayout root;
    public final TextView wordCount;

    /**
     * Arguments map in order to root, button, correctAnswerTitle, description, levelImage,
     * levelSubtitle and wordCount.
     */
    public QuizResultBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, ImageView textView4, TextView textView5, TextView textView6) {
        this.root = constraintLayout;
        this.button = textView;
        this.correctAnswerTitle = textView2;
        this.description = textView3;
        this.levelImage = textView4;
        this.levelSubtitle = textView5;
        this.wordCount = textView6;
    }

    public static QuizResultBinding bind(View view) {
        // i always holds the ID of the view being looked up, so when a check fails and control
        // falls out of the nesting, i names exactly that view.
        int i = R.id.button;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.button);
        if (textView != null) {
            // The background is only tested for presence and is never cast or kept, so any View
            // type is accepted here.
            i = R.id.correctAnswerBackground;
            if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.correctAnswerBackground) != null) {
                i = R.id.correctAnswerSubtitle;
                // The subtitle must exist as a TextView but is only null-checked and gets no
                // field.
                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.correctAnswerSubtitle)) != null) {
                    i = R.id.correctAnswerTitle;
                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.correctAnswerTitle);
                    if (textView2 != null) {
                        i = R.id.description;
                        TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.description);
                        if (textView3 != null) {
                            i = R.id.header;
                            if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.header)) != null) {
                                i = R.id.levelBackground;
                                if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.levelBackground) != null) {
                                    i = R.id.levelImage;
                                    ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.levelImage);
                                    if (imageView != null) {
                                        i = R.id.levelSubtitle;
                                        TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.levelSubtitle);
                                        if (textView4 != null) {
                                            i = R.id.navigationBarView;
                                            // The navigation bar must be present, but the binding
                                            // does not store it.
                                            if (((NavigationBarView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.navigationBarView)) != null) {
                                                i = R.id.wordCount;
                                                TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.wordCount);
                                                if (textView5 != null) {
                                                    i = R.id.wordCountBackground;
                                                    if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.wordCountBackground) != null) {
                                                        i = R.id.wordCountDescription;
                                                        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.wordCountDescription)) != null) {
                                                            // Reached only after all thirteen lookups succeed;
                                                            // the view itself is cast to ConstraintLayout, so
                                                            // bind must be given the layout's root view.
                                                            return new QuizResultBinding((ConstraintLayout) view, textView, textView2, textView3, imageView, textView4, textView5);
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
                }
            }
        }
        // If wordCount is missing, every earlier check passes and i equals R.id.wordCount, so
        // getResourceName(i) puts that ID's full resource name in the message.
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // Reached only if the failure call returns normally.
        return null;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}

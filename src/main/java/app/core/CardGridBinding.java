/*
 * Binds an inflated card-grid layout to typed fields: bind looks up four text views and six card
 * views by ID under the given root, keeps only the text views, and wraps them with the root.
 * getRoot hands back that root.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.engbright.R;

public final class CardGridBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final TextView bottomLeftText;
    public final TextView bottomRightText;
    public final TextView topLeftText;
    public final TextView topRightText;

    public CardGridBinding(ConstraintLayout root, TextView bottomLeftText,
                           TextView bottomRightText, TextView topLeftText,
                           TextView topRightText) {
        this.root = root;
        this.bottomLeftText = bottomLeftText;
        this.bottomRightText = bottomRightText;
        this.topLeftText = topLeftText;
        this.topRightText = topRightText;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    /**
     * The lookups are nested, so the first missing view ends the search and the remaining IDs are
     * never queried. The card views are checked for presence only and are not stored in the
     * binding.
     */
    public static CardGridBinding bind(View view) {
        // Before each lookup, i is set to the ID about to be checked. When a check fails, i
        // therefore names the first missing view, and the failure message is built from that ID.
        int i = R.id.bottomLeftCardTextView;
        TextView bottomLeftText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bottomLeftCardTextView);
        if (bottomLeftText != null) {
            i = R.id.bottomLeftCardView;
            if (((CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bottomLeftCardView)) != null) {
                i = R.id.bottomRightCardTextView;
                TextView bottomRightText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bottomRightCardTextView);
                if (bottomRightText != null) {
                    i = R.id.bottomRightCardView;
                    if (((CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bottomRightCardView)) != null) {
                        i = R.id.inEnglishCardView;
                        if (((CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.inEnglishCardView)) != null) {
                            i = R.id.topLeftCardTextView;
                            TextView topLeftText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topLeftCardTextView);
                            if (topLeftText != null) {
                                i = R.id.topLeftCardView;
                                if (((CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topLeftCardView)) != null) {
                                    i = R.id.topRightCardTextView;
                                    TextView topRightText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topRightCardTextView);
                                    if (topRightText != null) {
                                        i = R.id.topRightCardView;
                                        if (((CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topRightCardView)) != null) {
                                            // The root is cast without a check, so the view passed
                                            // to bind must itself be a ConstraintLayout or this
                                            // line throws ClassCastException.
                                            return new CardGridBinding((ConstraintLayout) view,
                                                    bottomLeftText, bottomRightText, topLeftText,
                                                    topRightText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup came back null. If Preconditions2.fail returns
        // rather than throwing, bind returns null.
        String resourceName = view.getResources().getResourceName(i);
        Preconditions2.fail("Missing required view with ID: ".concat(resourceName));
        return null;
    }
}

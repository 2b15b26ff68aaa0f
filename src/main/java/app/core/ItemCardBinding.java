/*
 * Binds an inflated CardView whose child with ID textView is required, and exposes the card as the
 * root and the text view as a field.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.engbright.R;

public final class ItemCardBinding implements BindingRoot {
    public final CardView rootView;
    public final TextView textView;

    public ItemCardBinding(CardView cardView, TextView textView) {
        this.rootView = cardView;
        this.textView = textView;
    }

    public static ItemCardBinding bind(View view) {
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.textView);
        if (textView != null) {
            // The view passed in must itself be the CardView, or the cast throws.
            return new ItemCardBinding((CardView) view, textView);
        }
        // Reached only when the child lookup returned null; the message carries the resource name
        // of the missing ID.
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.textView)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

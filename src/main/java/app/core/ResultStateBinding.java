/*
 * Binds the five required children of a result-state layout (button, header, icon, description and
 * subheader) to final fields. bind looks them up in that order and tracks the current ID, so the
 * exception names the first one missing. It builds the binding only when all five are found.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.engbright.R;

public final class ResultStateBinding implements BindingRoot {
  public final ConstraintLayout root;

  public final TextView button;

  public final TextView header;

  public final ImageView icon;

  public final TextView resultDescription;

  public final TextView subheader;

  /**
   * Parameters come in a different order from the fields, with icon first and root last, so
   * callers must follow this order rather than the field order.
   */
  public ResultStateBinding(
      ImageView icon,
      TextView button,
      TextView header,
      TextView resultDescription,
      TextView subheader,
      ConstraintLayout root) {
    this.root = root;
    this.button = button;
    this.header = header;
    this.icon = icon;
    this.resultDescription = resultDescription;
    this.subheader = subheader;
  }

  public static ResultStateBinding bind(View view) {
    // Cast before any lookup, so a view that is not a ConstraintLayout fails with
    // ClassCastException even when all children exist.
    ConstraintLayout root = (ConstraintLayout) view;
    int id = R.id.button;
    TextView button = (TextView) ViewBindings.findChildViewById(view, R.id.button);
    if (button != null) {
      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(view, R.id.header);
      if (header != null) {
        id = R.id.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
        if (icon != null) {
          id = R.id.resultDescription;
          TextView resultDescription =
              (TextView) ViewBindings.findChildViewById(view, R.id.resultDescription);
          if (resultDescription != null) {
            id = R.id.subheader;
            TextView subheader = (TextView) ViewBindings.findChildViewById(view, R.id.subheader);
            if (subheader != null) {
              return new ResultStateBinding(
                  icon,
                  button,
                  header,
                  resultDescription,
                  subheader,
                  root);
            }
          }
        }
      }
    }
    // Reports the first view that could not be found.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  public final View getRoot() {
    // Returns the view given to bind.
    return root;
  }
}

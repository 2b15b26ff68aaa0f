/*
 * Binds an inflated message list item to typed view fields. bind looks up each required child by
 * ID in a fixed order and stops at the first one that is missing, reporting that view's resource
 * name through Preconditions2.fail. The binding is built only when every lookup succeeds. The two
 * barriers and the inner message layout are checked for presence but are not kept as fields.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.engbright.R;

public final class ItemMessageBinding implements BindingRoot {

  public final ConstraintLayout root;

  public final TextView bottomTextView;

  public final View dividerView;

  public final ImageView iconImageView;

  public final TextView topTextView;

  public ItemMessageBinding(View dividerView, ImageView iconImageView, TextView bottomTextView,
      TextView topTextView, ConstraintLayout rootView) {
    this.root = rootView;
    this.bottomTextView = bottomTextView;
    this.dividerView = dividerView;
    this.iconImageView = iconImageView;
    this.topTextView = topTextView;
  }

  public static ItemMessageBinding bind(View rootView) {
    // id always holds the ID being checked, so after a miss it names the view that was not found.
    // For example, a missing dividerView leaves id at R.id.dividerView, and that name goes into
    // the failure message.
    int id;
    id = R.id.bottomTextView;
    TextView bottomTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (bottomTextView != null) {
      id = R.id.dividerView;
      View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerView != null) {
        id = R.id.endBarrier;
        Barrier endBarrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (endBarrier != null) {
          id = R.id.iconImageView;
          ImageView iconImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (iconImageView != null) {
            id = R.id.messageLayout;
            ConstraintLayout messageLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (messageLayout != null) {
              id = R.id.startBarrier;
              Barrier startBarrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
              if (startBarrier != null) {
                id = R.id.topTextView;
                TextView topTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (topTextView != null) {
                  // The root view itself is cast to ConstraintLayout, so bind expects a layout
                  // whose root is a ConstraintLayout; any other root makes the cast throw.
                  return new ItemMessageBinding(dividerView, iconImageView, bottomTextView,
                      topTextView, (ConstraintLayout) rootView);
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    Preconditions2.fail("Missing required view with ID: ".concat(missingId));
    // null is returned only if Preconditions2.fail returns normally.
    return null;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}

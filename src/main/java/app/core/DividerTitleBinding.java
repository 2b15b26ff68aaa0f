/*
 * Holds a layout's root LinearLayout, a divider view and two text views, so callers reach them
 * without repeated lookups. bind searches the given root for each child by resource id and builds
 * the holder only when all three are found. getRoot returns the root for whoever attaches the
 * layout.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.engbright.R;

public final class DividerTitleBinding implements BindingRoot {
  public final LinearLayout root;

  public final View divider;

  public final TextView subTitleView;

  public final TextView titleView;

  public DividerTitleBinding(LinearLayout rootView,
      View divider, TextView subTitleView, TextView titleView) {
    this.root = rootView;
    this.divider = divider;
    this.subTitleView = subTitleView;
    this.titleView = titleView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static DividerTitleBinding bind(View rootView) {
    int id;
    // id always holds the last id tried, so after a break the message names the first missing
    // child; for example, if the divider exists but subTitleTextView does not, the message names
    // subTitleTextView.
    missingId: {
      id = R.id.dividerView;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.subTitleTextView;
      TextView subTitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subTitleView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new DividerTitleBinding((LinearLayout) rootView, divider, subTitleView, titleView);
    }
    Preconditions2.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }

}

/*
 * Holds the views of a ConstraintLayout screen that has change-level and change-topics text views,
 * and builds that holder from an inflated view tree. bind looks up each required child by ID in
 * turn. It either returns a binding or reports the first ID that could not be found.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.engbright.R;

public final class ChangeLevelTopicsBinding implements BindingRoot {

  public final ConstraintLayout rootView;

  public final TextView changeLevelTextView;

  public final TextView changeTopicsTextView;

  public ChangeLevelTopicsBinding(ConstraintLayout rootView,
      TextView changeLevelTextView, TextView changeTopicsTextView) {
    this.rootView = rootView;
    this.changeLevelTextView = changeLevelTextView;
    this.changeTopicsTextView = changeTopicsTextView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ChangeLevelTopicsBinding bind(View rootView) {
    // id is updated before each lookup, so on failure it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.changeLevelTextView;
      TextView changeLevelTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.changeLevelTextView);
      if (changeLevelTextView == null) {
        break missingId;
      }

      id = R.id.changeTopicsTextView;
      TextView changeTopicsTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.changeTopicsTextView);
      if (changeTopicsTextView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.subtitleTextView);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.titleTextView);
      if (titleTextView == null) {
        break missingId;
      }

      // All four lookups must succeed, but only the level and topics text views are kept. The root
      // must be a ConstraintLayout or the cast throws.
      return new ChangeLevelTopicsBinding((ConstraintLayout) rootView, changeLevelTextView,
          changeTopicsTextView);
    }

    Preconditions2.fail("Missing required view with ID: "
    .concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}

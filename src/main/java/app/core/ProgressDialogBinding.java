/*
 * Binds the child views of an inflated progress dialog layout to typed final fields, so callers
 * read views without repeating lookups. The static bind method looks up each required child by
 * resource ID in a fixed order and builds the binding only when every lookup succeeds. Otherwise
 * it throws with the resource name of the first ID that was not found. The constructor itself
 * checks nothing, so bind is the path that yields non-null fields. getRoot exposes the view that
 * bind was given, cast to ConstraintLayout.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldano.util.ArcProgress;
import com.daldano.util.NavigationBarView;
import androidx.viewbinding.ViewBindings;

import com.engbright.R;

public final class ProgressDialogBinding implements BindingRoot {
  public final ConstraintLayout root;

  public final ArcProgress arcProgress;

  public final TextView negativeButton;

  public final TextView positiveButton;

  /**
   * Filled from the progressBackgroundImageView ID, whose name differs from this field's.
   */
  public final ImageView backgroundImage;

  public final ImageView progressTypeImage;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * Filled from the trainingTaskDoneImageView ID, whose name differs from this field's.
   */
  public final ImageView doneImage;

  public final TextView wordsCountText;

  /**
   * Stores the views exactly as given, with no null checks; bind is what supplies values it has
   * already checked.
   */
  public ProgressDialogBinding(
      ConstraintLayout root,
      ArcProgress arcProgress,
      TextView negativeButton,
      TextView positiveButton,
      ImageView backgroundImage,
      ImageView progressTypeImage,
      TextView subtitleText,
      TextView titleText,
      ImageView doneImage,
      TextView wordsCountText) {
    this.root = root;
    this.arcProgress = arcProgress;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.backgroundImage = backgroundImage;
    this.progressTypeImage = progressTypeImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.doneImage = doneImage;
    this.wordsCountText = wordsCountText;
  }

  public static ProgressDialogBinding bind(View view) {
    // id always holds the ID of the lookup in progress, so after any failed check it names exactly
    // the view used in the exception message.
    int id = R.id.arcProgress;
    ArcProgress arcProgress = (ArcProgress) ViewBindings.findChildViewById(view, R.id.arcProgress);
    if (arcProgress != null) {
      // Checked only after the arc progress is found, so a layout missing both views reports just
      // the arc progress ID.
      id = R.id.navigationBarView;
      // The navigation bar is only required to be present; it is not kept as a field.
      if ((NavigationBarView) ViewBindings.findChildViewById(view, R.id.navigationBarView) != null) {
        id = R.id.negativeButton;
        TextView negativeButton = (TextView) ViewBindings.findChildViewById(view, R.id.negativeButton);
        if (negativeButton != null) {
          id = R.id.positiveButton;
          TextView positiveButton = (TextView) ViewBindings.findChildViewById(view, R.id.positiveButton);
          if (positiveButton != null) {
            id = R.id.progressBackgroundImageView;
            ImageView progressBackgroundImageView =
                (ImageView) ViewBindings.findChildViewById(view, R.id.progressBackgroundImageView);
            if (progressBackgroundImageView != null) {
              id = R.id.progressTypeImageView;
              ImageView progressTypeImageView =
                  (ImageView) ViewBindings.findChildViewById(view, R.id.progressTypeImageView);
              if (progressTypeImageView != null) {
                id = R.id.subtitleTextView;
                TextView subtitleTextView =
                    (TextView) ViewBindings.findChildViewById(view, R.id.subtitleTextView);
                if (subtitleTextView != null) {
                  id = R.id.titleTextView;
                  TextView titleTextView =
                      (TextView) ViewBindings.findChildViewById(view, R.id.titleTextView);
                  if (titleTextView != null) {
                    id = R.id.trainingTaskDoneImageView;
                    ImageView trainingTaskDoneImageView =
                        (ImageView) ViewBindings.findChildViewById(view, R.id.trainingTaskDoneImageView);
                    if (trainingTaskDoneImageView != null) {
                      id = R.id.wordsCountTextView;
                      TextView wordsCountTextView =
                          (TextView) ViewBindings.findChildViewById(view, R.id.wordsCountTextView);
                      if (wordsCountTextView != null) {
                        // The root cast runs only after all lookups pass, so a root that is not a
                        // ConstraintLayout throws ClassCastException rather than the missing-view
                        // exception.
                        return new ProgressDialogBinding(
                            (ConstraintLayout) view,
                            arcProgress,
                            negativeButton,
                            positiveButton,
                            progressBackgroundImageView,
                            progressTypeImageView,
                            subtitleTextView,
                            titleTextView,
                            trainingTaskDoneImageView,
                            wordsCountTextView);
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
    // Reports the first view that could not be found.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  public final View getRoot() {
    // Returns the same view that was passed to bind.
    return root;
  }
}

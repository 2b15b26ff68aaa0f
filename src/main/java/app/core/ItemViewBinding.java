/*
 * Binds an item layout's views to typed fields so callers avoid repeated lookups. bind looks up
 * five child views by ID in a fixed order and, once all are found, wraps them with the root cast
 * to ConstraintLayout, which getRoot hands back. If any lookup returns null, the first missing
 * view's ID is turned into its resource name and passed to Preconditions2.fail.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldano.common.ui.difficulty.DifficultyView;
import com.engbright.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemViewBinding implements BindingRoot {
   public final ConstraintLayout rootView;
   public final ShapeableImageView completedImageView;
   public final DifficultyView difficultyView;
   public final ShapeableImageView imageView;
   public final ImageView lockImageView;
   public final TextView titleTextView;

   /**
    * Stores the already-resolved views as given and does no lookups or null checks itself, so bind
    * is the checked way to build one.
    */
   public ItemViewBinding(ConstraintLayout rootView, ShapeableImageView completedImageView, DifficultyView difficultyView, ShapeableImageView imageView, ImageView lockImageView, TextView titleTextView) {
      this.rootView = rootView;
      this.completedImageView = completedImageView;
      this.difficultyView = difficultyView;
      this.imageView = imageView;
      this.lockImageView = lockImageView;
      this.titleTextView = titleTextView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }

   /**
    * Each lookup sets missingId first, so a failure names the view that was absent. For example,
    * if lockImageView is missing, the message names lockImageView and titleTextView is never
    * searched. The cast of rootView assumes the layout root is a ConstraintLayout.
    */
   public static ItemViewBinding bind(View rootView) {
      int missingId = R.id.completedImageView;
      ShapeableImageView completedImageView = (ShapeableImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.completedImageView);
      if (completedImageView != null) {
         missingId = R.id.difficultyView;
         DifficultyView difficultyView = (DifficultyView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.difficultyView);
         if (difficultyView != null) {
            missingId = R.id.imageView;
            ShapeableImageView imageView = (ShapeableImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.imageView);
            if (imageView != null) {
               missingId = R.id.lockImageView;
               ImageView lockImageView = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.lockImageView);
               if (lockImageView != null) {
                  missingId = R.id.titleTextView;
                  TextView titleTextView = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.titleTextView);
                  if (titleTextView != null) {
                     return new ItemViewBinding((ConstraintLayout)rootView, completedImageView, difficultyView, imageView, lockImageView, titleTextView);
                  }
               }
            }
         }
      }

      // Reached only when some lookup returned null; getResourceName turns the numeric ID into a
      // readable name for the message.
      Preconditions2.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
      // If fail returns normally, the caller receives null instead of a binding.
      return null;
   }
}

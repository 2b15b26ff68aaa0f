/*
 * Binds a task card layout to typed references for its root and seven child views. The bind method
 * looks up every required child by id and builds the holder only when all of them are found, while
 * getRoot returns the layout's root.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.engbright.R;

public final class TaskCardBinding implements BindingRoot {

   public final ConstraintLayout rootView;

   public final TextView answerTextView;

   public final ConstraintLayout constuctorLayout;

   public final ImageView hintImageView;

   public final TextView sentenceTextView;

   public final LottieAnimationView soundImageView;

   public final LottieAnimationView soundSlowImageView;

   public final TextView userInputTextView;

   public TaskCardBinding(ImageView hintImageView, TextView answerTextView, TextView sentenceTextView, TextView userInputTextView, ConstraintLayout rootView, ConstraintLayout constuctorLayout, LottieAnimationView soundImageView, LottieAnimationView soundSlowImageView) {
      this.rootView = rootView;
      this.answerTextView = answerTextView;
      this.constuctorLayout = constuctorLayout;
      this.hintImageView = hintImageView;
      this.sentenceTextView = sentenceTextView;
      this.soundImageView = soundImageView;
      this.soundSlowImageView = soundSlowImageView;
      this.userInputTextView = userInputTextView;
   }

   /**
    * Checks ten child ids in a fixed order and stops at the first one that is missing. The image
    * at aiImageView, the divider and the task label only need to exist; they are not kept in the
    * binding. The passed view itself becomes rootView, so it must be a ConstraintLayout, or the
    * cast throws ClassCastException.
    */
   public static TaskCardBinding bind(View view) {
      // Holds the id being looked up at the moment of each check, so after a break it is the first
      // missing id and the failure message names that view.
      int id;
      missing: {
         id = R.id.aiImageView;
         if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.aiImageView) == null) {
            break missing;
         }

         id = R.id.answerTextView;
         TextView answerTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.answerTextView);
         if (answerTextView == null) {
            break missing;
         }

         id = R.id.constuctorLayout;
         ConstraintLayout constuctorLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.constuctorLayout);
         if (constuctorLayout == null) {
            break missing;
         }

         id = R.id.divider;
         if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.divider) == null) {
            break missing;
         }

         id = R.id.hintImageView;
         ImageView hintImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.hintImageView);
         if (hintImageView == null) {
            break missing;
         }

         id = R.id.sentenceTextView;
         TextView sentenceTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.sentenceTextView);
         if (sentenceTextView == null) {
            break missing;
         }

         id = R.id.soundImageView;
         LottieAnimationView soundImageView = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.soundImageView);
         if (soundImageView == null) {
            break missing;
         }

         id = R.id.soundSlowImageView;
         LottieAnimationView soundSlowImageView = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.soundSlowImageView);
         if (soundSlowImageView == null) {
            break missing;
         }

         id = R.id.taskLabelTextView;
         if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.taskLabelTextView) == null) {
            break missing;
         }

         id = R.id.userInputTextView;
         TextView userInputTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.userInputTextView);
         if (userInputTextView != null) {
            // Reached only when all ten lookups succeeded.
            return new TaskCardBinding(hintImageView, answerTextView, sentenceTextView, userInputTextView, (ConstraintLayout) view, constuctorLayout, soundImageView, soundSlowImageView);
         }
      }

      // Every break lands here, for example a layout without a divider reports the resource name
      // of R.id.divider.
      Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}

/*
 * Holds typed references to the views of an AI chat message layout whose root is a
 * ConstraintLayout. The static bind method looks up each required child by resource ID in a fixed
 * order and stops at the first one it cannot find. It then hands that view's resource name to
 * Preconditions2.fail. When every lookup succeeds, it builds the binding from the views it keeps.
 * getRoot returns the root layout passed to the constructor.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.engbright.R;

public final class AiDialogMessageAiBinding implements BindingRoot {
   public final TextView bottomTextView;
   public final ConstraintLayout rootView;
   public final View dividerView;
   public final LottieAnimationView iconOneImageView;
   public final LottieAnimationView iconTwoImageView;
   public final TextView topTextView;

   public AiDialogMessageAiBinding(ConstraintLayout rootView, TextView bottomTextView, View dividerView, LottieAnimationView iconOneImageView, LottieAnimationView iconTwoImageView, TextView topTextView) {
      this.rootView = rootView;
      this.bottomTextView = bottomTextView;
      this.dividerView = dividerView;
      this.iconOneImageView = iconOneImageView;
      this.iconTwoImageView = iconTwoImageView;
      this.topTextView = topTextView;
   }

   /**
    * Each step sets id before its lookup, so when a lookup returns null, id names exactly that
    * view for the error message. endBarrier, messageLayout and startBarrier must be present but
    * are not stored in the binding. The passed view itself is cast to ConstraintLayout as the
    * root, so a view of another type throws ClassCastException.
    */
   public static AiDialogMessageAiBinding bind(View view) {
      TextView bottomTextView = (TextView)ViewBindings.findChildViewById(view, R.id.bottomTextView);
      int id;
      if (bottomTextView != null) {
         id = R.id.dividerView;
         View dividerView = ViewBindings.findChildViewById(view, R.id.dividerView);
         if (dividerView != null) {
            id = R.id.endBarrier;
            Barrier endBarrier = (Barrier)ViewBindings.findChildViewById(view, R.id.endBarrier);
            if (endBarrier != null) {
               id = R.id.iconOneImageView;
               LottieAnimationView iconOneImageView = (LottieAnimationView)ViewBindings.findChildViewById(view, R.id.iconOneImageView);
               if (iconOneImageView != null) {
                  id = R.id.iconTwoImageView;
                  LottieAnimationView iconTwoImageView = (LottieAnimationView)ViewBindings.findChildViewById(view, R.id.iconTwoImageView);
                  if (iconTwoImageView != null) {
                     id = R.id.messageLayout;
                     ConstraintLayout messageLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.messageLayout);
                     if (messageLayout != null) {
                        id = R.id.startBarrier;
                        Barrier startBarrier = (Barrier)ViewBindings.findChildViewById(view, R.id.startBarrier);
                        if (startBarrier != null) {
                           id = R.id.topTextView;
                           TextView topTextView = (TextView)ViewBindings.findChildViewById(view, R.id.topTextView);
                           if (topTextView != null) {
                              return new AiDialogMessageAiBinding((ConstraintLayout)view, bottomTextView, dividerView, iconOneImageView, iconTwoImageView, topTextView);
                           }
                        }
                     }
                  }
               }
            }
         }
      } else {
         // The first lookup runs before any id is assigned, so the bottomTextView ID is set here
         // for the failure message.
         id = R.id.bottomTextView;
      }

      // Reached only after some lookup returned null. The message uses the full resource name of
      // the last ID tried, and null is returned if fail comes back.
      String resourceName = view.getResources().getResourceName(id);
      Preconditions2.fail("Missing required view with ID: ".concat(resourceName));
      return null;
   }

   @Override
   public final ConstraintLayout getRoot() {
      return this.rootView;
   }
}

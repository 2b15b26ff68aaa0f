/*
 * Binds one calendar day cell. bind looks up five child views of an inflated ConstraintLayout by
 * resource ID, in a fixed order. It wraps them and the root in a holder whose fields never change,
 * and getRoot returns that root. If any lookup returns null, bind stops at the first missing view
 * and fails with a message that names that view's resource.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.engbright.R;

public final class CalendarDayBinding implements BindingRoot {
   public final ConstraintLayout rootLayout;
   public final ImageView dayCircleImage;
   public final TextView dayOfMonthText;
   public final View leftHighlight;
   public final View rightHighlight;
   public final ImageView todayMarkImage;

   public CalendarDayBinding(ConstraintLayout rootLayout, ImageView dayCircleImage, TextView dayOfMonthText, View leftHighlight, View rightHighlight, ImageView todayMarkImage) {
      this.rootLayout = rootLayout;
      this.dayCircleImage = dayCircleImage;
      this.dayOfMonthText = dayOfMonthText;
      this.leftHighlight = leftHighlight;
      this.rightHighlight = rightHighlight;
      this.todayMarkImage = todayMarkImage;
   }

   /**
    * Before each lookup, bind stores that lookup's ID in id. When a nested check fails, id still
    * holds the ID of the view that was missing, so the message names exactly that view. For
    * example, if dayCircleImageView is found but dayOfMonthTextView is not, id is
    * dayOfMonthTextView. The root is cast to ConstraintLayout only after all five children are
    * found, so a root of another type fails there with a ClassCastException.
    */
   public static CalendarDayBinding bind(View view) {
      int id = R.id.dayCircleImageView;
      ImageView dayCircleImage = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.dayCircleImageView);
      if (dayCircleImage != null) {
         id = R.id.dayOfMonthTextView;
         TextView dayOfMonthText = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.dayOfMonthTextView);
         if (dayOfMonthText != null) {
            id = R.id.leftHighLightView;
            View leftHighlight = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.leftHighLightView);
            if (leftHighlight != null) {
               id = R.id.rightHighLightView;
               View rightHighlight = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rightHighLightView);
               if (rightHighlight != null) {
                  id = R.id.todayMarkImageView;
                  ImageView todayMarkImage = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.todayMarkImageView);
                  if (todayMarkImage != null) {
                     return new CalendarDayBinding((ConstraintLayout)view, dayCircleImage, dayOfMonthText, leftHighlight, rightHighlight, todayMarkImage);
                  }
               }
            }
         }
      }

      // This line is reached only when some lookup returned null. Callers get the null below only
      // if Preconditions2.fail returns normally.
      Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
   }

   @Override
   public View getRoot() {
      return this.rootLayout;
   }
}

/*
 * Binds the calendar days screen. bind checks eight child views of a FrameLayout root in a fixed
 * order and fails with the name of the first one it cannot find. The divider, the two icons and
 * the two label views are looked up only to confirm they exist and are not kept. The binding holds
 * just the recycler view and the two value text views, and getRoot returns the FrameLayout.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.engbright.R;

public final class CalendarDaysBinding implements BindingRoot {
   public final FrameLayout rootLayout;
   public final RecyclerView calendarRecyclerView;
   public final TextView daysInRowValueText;
   public final TextView daysOverallValueText;

   public CalendarDaysBinding(FrameLayout rootLayout, RecyclerView calendarRecyclerView, TextView daysInRowValueText, TextView daysOverallValueText) {
      this.rootLayout = rootLayout;
      this.calendarRecyclerView = calendarRecyclerView;
      this.daysInRowValueText = daysInRowValueText;
      this.daysOverallValueText = daysOverallValueText;
   }

   /**
    * As in the day cell binding, id is set before each lookup so the failure message names the
    * first missing view. For example, if every view up to daysInRowLabelTextView is found but
    * daysInRowValueTextView is not, the message names daysInRowValueTextView. The casts on
    * discarded results still apply, so a view found under one of these IDs with the wrong type
    * throws ClassCastException.
    */
   public static CalendarDaysBinding bind(View view) {
      int id = R.id.calendarRecyclerView;
      RecyclerView calendarRecyclerView = (RecyclerView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.calendarRecyclerView);
      if (calendarRecyclerView != null) {
         id = R.id.daysDivider;
         if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.daysDivider) != null) {
            id = R.id.daysInRowImageView;
            if ((ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.daysInRowImageView) != null) {
               id = R.id.daysInRowLabelTextView;
               if ((TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.daysInRowLabelTextView) != null) {
                  id = R.id.daysInRowValueTextView;
                  TextView daysInRowValueText = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.daysInRowValueTextView);
                  if (daysInRowValueText != null) {
                     id = R.id.daysOverallImageView;
                     if ((ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.daysOverallImageView) != null) {
                        id = R.id.daysOverallLabelTextView;
                        if ((TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.daysOverallLabelTextView) != null) {
                           id = R.id.daysOverallValueTextView;
                           TextView daysOverallValueText = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.daysOverallValueTextView);
                           if (daysOverallValueText != null) {
                              return new CalendarDaysBinding((FrameLayout)view, calendarRecyclerView, daysInRowValueText, daysOverallValueText);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // This line is reached only when one of the eight lookups returned null. The null below is
      // returned only if fail comes back.
      Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
   }

   @Override
   public View getRoot() {
      return this.rootLayout;
   }
}

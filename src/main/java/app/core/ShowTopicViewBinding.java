/*
 * Wraps a ConstraintLayout root and its topic TextView; bind looks up that child by ID and builds
 * the binding, so callers can reach both the root and the text view.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.engbright.R;

public final class ShowTopicViewBinding implements BindingRoot {
   public final ConstraintLayout rootView;

   public final TextView showTopicTextView;

   public ShowTopicViewBinding(ConstraintLayout rootView, TextView showTopicTextView) {
      this.rootView = rootView;
      this.showTopicTextView = showTopicTextView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }

   public static ShowTopicViewBinding bind(View rootView) {
      int id = R.id.showTopicTextView;
      TextView showTopicTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      // A missing TextView is reported through Preconditions2.fail, with the resource name of the
      // expected ID; the null return is reached only if that call returns.
      if (showTopicTextView == null) {
         Preconditions2.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
         return null;
      }

      return new ShowTopicViewBinding((ConstraintLayout) rootView, showTopicTextView);
   }
}

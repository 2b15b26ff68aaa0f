/*
 * Collects the feedback screen's views into one holder. bind looks up eight child views by
 * resource ID under a given root and builds the binding, with the root cast to ConstraintLayout,
 * only when every lookup finds a view. The first lookup that finds nothing ends the chain, and
 * that ID's resource name is reported through Preconditions2.fail. getRoot returns the same root.
 */
package app.core;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.engbright.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds nine final references that are set once in the constructor and never reassigned, so a
 * binding stays tied to the view tree it was bound from.
 */
public final class FeedbackViewBinding implements BindingRoot {
   public final TextView actionTextView;
   public final ImageView closeImageView;
   public final EditText feedbackEditText;
   public final TextInputLayout feedbackTextInputLayout;
   public final ImageView heartsImageView;
   public final ImageView questionImageView;
   public final TextView questionTextView;
   public final ConstraintLayout rootView;
   public final TextView thankTextView;

   /**
    * Stores the views as given, with no null checks; bind is what makes sure none are null.
    */
   public FeedbackViewBinding(ConstraintLayout rootView, TextView actionTextView, ImageView closeImageView, EditText feedbackEditText, TextInputLayout feedbackTextInputLayout, ImageView heartsImageView, ImageView questionImageView, TextView questionTextView, TextView thankTextView) {
      this.rootView = rootView;
      this.actionTextView = actionTextView;
      this.closeImageView = closeImageView;
      this.feedbackEditText = feedbackEditText;
      this.feedbackTextInputLayout = feedbackTextInputLayout;
      this.heartsImageView = heartsImageView;
      this.questionImageView = questionImageView;
      this.questionTextView = questionTextView;
      this.thankTextView = thankTextView;
   }

   /**
    * Each lookup runs only after the previous one succeeded, and missingId is set to an ID before
    * that ID is searched, so on failure it names the first absent view. For example, if the action
    * text and close image are found but the feedback field is not, the chain falls through with
    * missingId equal to R.id.feedbackEditText.
    */
   public static FeedbackViewBinding bind(View view) {
      int missingId = R.id.actionTextView;
      TextView actionTextView = (TextView)view.findViewById(R.id.actionTextView);
      if (actionTextView != null) {
         missingId = R.id.closeImageView;
         ImageView closeImageView = (ImageView)view.findViewById(R.id.closeImageView);
         if (closeImageView != null) {
            missingId = R.id.feedbackEditText;
            EditText feedbackEditText = (EditText)view.findViewById(R.id.feedbackEditText);
            if (feedbackEditText != null) {
               missingId = R.id.feedbackTextInputLayout;
               TextInputLayout feedbackTextInputLayout = (TextInputLayout)view.findViewById(R.id.feedbackTextInputLayout);
               if (feedbackTextInputLayout != null) {
                  missingId = R.id.heartsImageView;
                  ImageView heartsImageView = (ImageView)view.findViewById(R.id.heartsImageView);
                  if (heartsImageView != null) {
                        missingId = R.id.questionImageView;
                        ImageView questionImageView = (ImageView)view.findViewById(R.id.questionImageView);
                        if (questionImageView != null) {
                           missingId = R.id.questionTextView;
                           TextView questionTextView = (TextView)view.findViewById(R.id.questionTextView);
                           if (questionTextView != null) {
                                 missingId = R.id.thankTextView;
                                 TextView thankTextView = (TextView)view.findViewById(R.id.thankTextView);
                                 if (thankTextView != null) {
                                    // The root itself is cast here, so a root that is not a
                                    // ConstraintLayout throws ClassCastException even when every
                                    // child view exists.
                                    return new FeedbackViewBinding((ConstraintLayout)view, actionTextView, closeImageView, feedbackEditText, feedbackTextInputLayout, heartsImageView, questionImageView, questionTextView, thankTextView);
                                 }
                           }
                        }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; the message carries the resource's full name,
      // not the bare integer. The null below is returned only if fail returns normally.
      Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      return null;
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }
}

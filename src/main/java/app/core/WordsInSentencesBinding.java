/*
 * Holds typed references to the views of the words-in-sentences layout, built from an inflated
 * root view. bind checks ten children by id in a fixed order and stops at the first one that is
 * absent, passing its resource name to Preconditions2.fail. When all ten exist, it wraps the root,
 * cast to ConstraintLayout, together with the six views the screen uses.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.daldano.presentation.trainings.words_in_sentences.training.widget.keyboard.WordsInSentencesKeyboardView;
import com.engbright.R;

public final class WordsInSentencesBinding implements BindingRoot {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  public final ConstraintLayout root;

  public final TextView answerTextView;

  /**
   * Looked up under R.id.button rather than under an id that matches the field name.
   */
  public final TextView buttonView;

  /**
   * bind casts the found child to WordsInSentencesKeyboardView, so a view of another type under
   * that id throws ClassCastException.
   */
  public final WordsInSentencesKeyboardView keyboardView;

  public final TextView sentenceTextView;

  public final TextView successInputTextView;

  public final TextView userInputTextView;

  public WordsInSentencesBinding(final ConstraintLayout root,
      final TextView answerTextView, final TextView buttonView,
      final WordsInSentencesKeyboardView keyboardView,
      final TextView sentenceTextView, final TextView successInputTextView,
      final TextView userInputTextView) {
    this.root = root;
    this.answerTextView = answerTextView;
    this.buttonView = buttonView;
    this.keyboardView = keyboardView;
    this.sentenceTextView = sentenceTextView;
    this.successInputTextView = successInputTextView;
    this.userInputTextView = userInputTextView;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static WordsInSentencesBinding bind(final View rootView) {
    // Tracks the id of the view being looked up, for the error message.
    int id = R.id.answerTextView;
    final TextView answerTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (answerTextView != null) {
      id = R.id.button;
      final TextView buttonView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonView != null) {
        // The divider, the guideline, the task label and the plain view under R.id.view must
        // exist, but none of them is stored in the binding.
        id = R.id.divider;
        final View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
          id = R.id.guideline;
          final Guideline guideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (guideline != null) {
            id = R.id.keyboardView;
            final WordsInSentencesKeyboardView keyboardView = (WordsInSentencesKeyboardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (keyboardView != null) {
              id = R.id.sentenceTextView;
              final TextView sentenceTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
              if (sentenceTextView != null) {
                id = R.id.successInputTextView;
                final TextView successInputTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (successInputTextView != null) {
                  id = R.id.taskLabelTextView;
                  final TextView taskLabelTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                  if (taskLabelTextView != null) {
                    id = R.id.userInputTextView;
                    final TextView userInputTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (userInputTextView != null) {
                      id = R.id.view;
                      final View view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                      if (view != null) {
                        return new WordsInSentencesBinding((ConstraintLayout) rootView, answerTextView, buttonView,
                            keyboardView, sentenceTextView, successInputTextView, userInputTextView);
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

    // id still holds the failed lookup; if only userInputTextView is missing, the message names
    // that id in the package:id/entry form that getResourceName returns.
    final String missingId = rootView.getResources().getResourceName(id);
    Preconditions2.fail("Missing required view with ID: ".concat(missingId));
    // If Preconditions2.fail returns, the caller receives null instead of a binding.
    return null;
  }
}

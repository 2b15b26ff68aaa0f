/*
 * Holds typed references to the views of the choose-translation layout and builds them from an
 * inflated root view. bind looks up each required child by id in a fixed order, stops at the first
 * one that is absent, and reports that id's resource name through Preconditions2.fail. Only when
 * all seven children exist does it create a binding around the root, cast to ConstraintLayout.
 */
package app.core;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldano.presentation.trainings.common.TimerProgressBar;
import com.engbright.R;

public final class ChooseTranslationBinding implements BindingRoot {
  /**
   * Root of the inflated layout, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  public final ConstraintLayout root;

  public final TextView chooseTranslationLabel;

  public final TextView firstVariantTextView;

  public final TextView secondVariantTextView;

  public final TimerProgressBar timerProgressBar;

  public final TextView wordTextView;

  public ChooseTranslationBinding(final ConstraintLayout root,
      final TextView chooseTranslationLabel,
      final TextView firstVariantTextView,
      final TextView secondVariantTextView,
      final TimerProgressBar timerProgressBar,
      final TextView wordTextView) {
    this.root = root;
    this.chooseTranslationLabel = chooseTranslationLabel;
    this.firstVariantTextView = firstVariantTextView;
    this.secondVariantTextView = secondVariantTextView;
    this.timerProgressBar = timerProgressBar;
    this.wordTextView = wordTextView;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static ChooseTranslationBinding bind(final View rootView) {
    // Tracks the id of the view being looked up, for the error message.
    int id = R.id.chooseTranslationLabel;
    final TextView chooseTranslationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (chooseTranslationLabel != null) {
      id = R.id.firstVariantTextView;
      final TextView firstVariantTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstVariantTextView != null) {
        id = R.id.secondVariantTextView;
        final TextView secondVariantTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (secondVariantTextView != null) {
          id = R.id.timerProgressBar;
          final TimerProgressBar timerProgressBar = (TimerProgressBar) ViewBindings.findChildViewById(rootView, id);
          if (timerProgressBar != null) {
            // The two dividers are only checked for presence; they are not kept as fields of the
            // binding.
            id = R.id.variantsDivider;
            final View variantsDivider = ViewBindings.findChildViewById(rootView, id);
            if (variantsDivider != null) {
              id = R.id.wordDivider;
              final View wordDivider = ViewBindings.findChildViewById(rootView, id);
              if (wordDivider != null) {
                id = R.id.wordTextView;
                final TextView wordTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (wordTextView != null) {
                  return new ChooseTranslationBinding((ConstraintLayout) rootView, chooseTranslationLabel,
                      firstVariantTextView, secondVariantTextView, timerProgressBar, wordTextView);
                }
              }
            }
          }
        }
      }
    }

    // Reached with id still holding the first lookup that returned null, for example
    // R.id.timerProgressBar when the label and both variants were found but the progress bar was
    // not.
    final String missingId = rootView.getResources().getResourceName(id);
    Preconditions2.fail("Missing required view with ID: ".concat(missingId));
    // If Preconditions2.fail returns, the caller receives null instead of a binding.
    return null;
  }
}

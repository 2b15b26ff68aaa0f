/*
 * Drives the word-info panel. It builds a 500 ms counting animation, sets the know and learn
 * button labels from two success flags, and shows a status line under the title. The two update
 * methods read the same pair of flags, and they write only to the binding's views.
 */
package app.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.engbright.R;

import java.util.Locale;

public final class KnowWordsPanel extends BindingHolder {

   public Animator animator;

   public boolean flagShown;

   public KnowWordsPanel(BindingRoot binding) {
      super(binding);
   }

   public final ValueAnimator createCountAnimator(int from, boolean isCollapsing, int to) {
      // Swaps the ends by direction. With from=0 and to=100, collapsing counts 0 to 100, and
      // expanding counts 100 to 0.
      ValueAnimator animator = ValueAnimator.ofInt(isCollapsing ? from : to, isCollapsing ? to : from);
      animator.setDuration(500L);
      animator.setInterpolator(new AccelerateDecelerateInterpolator());
      animator.addUpdateListener(new AnimationUpdateListener(2, this));
      // The same callback serves both directions; only the kind passed to the end listener, 1 or
      // 0, differs.
      ToggleCallback toggleCallback = new ToggleCallback(this, isCollapsing, 1);
      if (isCollapsing) {
         animator.addListener(new AnimationEndListener(toggleCallback, 1));
         return animator;
      }

      animator.addListener(new AnimationEndListener(toggleCallback, 0));
      return animator;
   }

   public final void updateKnowButtons(boolean knowSuccess, boolean chooseSuccess) {
      WordInfoBinding data = (WordInfoBinding) this.binding;
      if (knowSuccess) {
         TextView knowButton = data.alreadyKnowButton;
         String dontKnow = ViewResources.getString(knowButton, R.string.Dont_know);
         Locale locale = Locale.getDefault();
         locale.getClass();
         // Formats the "Dont_know" text for the device's default locale before it is shown.
         knowButton.setText(kotlin.text.c.g(dontKnow, locale));
      } else {
         TextView knowButton = data.alreadyKnowButton;
         knowButton.setText(ViewResources.getString(knowButton, R.string.already_know_words));
      }

      if (chooseSuccess) {
         TextView chooseButton = data.chooseWordButton;
         chooseButton.setText(ViewResources.getString(chooseButton, R.string.do_not_want_to_learn));
         return;
      }

      TextView chooseButton = data.chooseWordButton;
      chooseButton.setText(ViewResources.getString(chooseButton, R.string.learn_words));
   }

   public final void updateInProgressLabel(boolean knowSuccess, boolean chooseSuccess) {
      TextView wordTitleTextView = ((WordInfoBinding) this.binding).wordTitleTextView;
      // Uses View.INVISIBLE (4) rather than GONE, so the label keeps its space when both flags are
      // false.
      wordTitleTextView.setVisibility(!knowSuccess && !chooseSuccess ? 4 : 0);
      if (knowSuccess) {
         wordTitleTextView.setText(ViewResources.getString(wordTitleTextView, R.string.already_know_this_word));
         ViewResources.setTextColorRes(wordTitleTextView, R.color.text_success);
      }

      // When both flags are true, this branch runs last, so its text and attention color replace
      // the success ones.
      if (chooseSuccess) {
         wordTitleTextView.setText(ViewResources.getString(wordTitleTextView, R.string.in_progress));
         ViewResources.setTextColorRes(wordTitleTextView, R.color.text_attention);
      }
   }
}

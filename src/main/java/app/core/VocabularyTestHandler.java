/*
 * Handles a vocabulary test answer, given the selected word and the expected word. Variant 0
 * treats the answer as correct and any other variant as wrong. Each branch gives the tapped
 * TextView inverse text and a success or fail background tint, then shows a dialog built by the
 * fragment's mapper. It then reports the outcome to the presenter and clears touch feedback on the
 * holder's renderer with a matching style. holder.source is cast to VocabularyTestFragment, so the
 * holder must come from that fragment.
 */
package app.core;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daldano.presentation.new_onboarding.vocabulary_test.test.VocabularyTestFragment;
import com.engbright.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VocabularyTestHandler implements Function2 {
   public final int variant;
   public final ChoiceTextBinder holder;
   public final TextView textView;

   public VocabularyTestHandler(ChoiceTextBinder holder, TextView textView, int variant) {
      this.variant = variant;
      this.holder = holder;
      this.textView = textView;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      WordItem selected = (WordItem)first;
      WordItem expected = (WordItem)second;
      TextView textView = this.textView;
      ChoiceTextBinder holder = this.holder;
      switch(this.variant) {
      case 0:
         // The getClass calls on both words serve only as null checks before any view is changed.
         selected.getClass();
         expected.getClass();
         textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.text_constant_inverse));
         textView.setBackgroundTintList(ContextCompat.getColorStateList(textView.getContext(), R.color.button_test_bg_success));
         VocabularyTestFragment fragment = (VocabularyTestFragment) holder.source;
         VocabularyTestMapper mapper = fragment.getMapper();
         String meaning = selected.translation;
         String reading = selected.transcription;
         // The correct branch uses only the selected word's text, translation and transcription.
         // The expected word is checked for null and nothing more.
         fragment.showMistakeDialog(mapper.correctAnswerText(selected.text, meaning, reading));
         ((VocabularyTestPresenter)fragment.getPresenter()).onCorrectAnswer();
         holder.renderer.clearTouchFeedback(TouchFeedbackStyle.Success);
         return Unit.INSTANCE;
      default:
         selected.getClass();
         expected.getClass();
         textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.text_constant_inverse));
         textView.setBackgroundTintList(ContextCompat.getColorStateList(textView.getContext(), R.color.button_test_bg_fail));
         VocabularyTestFragment testFragment = (VocabularyTestFragment) holder.source;
         // The expected word goes in as translation, transcription, text, and the selected word as
         // transcription, translation, text. The two triples are in different orders, so any
         // change to wrongAnswerText's parameters must keep both orders.
         testFragment.showMistakeDialog(testFragment.getMapper().wrongAnswerText(expected.translation, expected.transcription, expected.text, selected.transcription, selected.translation, selected.text));
         ((VocabularyTestPresenter)testFragment.getPresenter()).onWrongAnswer();
         // The wrong branch clears feedback with TAP, while the correct branch uses Success.
         holder.renderer.clearTouchFeedback(TouchFeedbackStyle.TAP);
         return Unit.INSTANCE;
      }
   }
}

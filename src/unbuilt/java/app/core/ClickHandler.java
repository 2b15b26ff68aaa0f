/*
 * Handles a click on a word card in the vocabulary test, with kind choosing the behaviour. Kind 0
 * opens the mistake-result dialog for the card's word; any other kind compares the typed answer
 * with the word and either reports a correct answer or passes the word and input to a follow-up
 * callback. Both branches reach the test screen through the owner's adapterHolder target and build
 * dialog data with that screen's mapper.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.daldano.presentation.new_onboarding.vocabulary_test.test.VocabularyTestFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClickHandler implements Function1 {
   public final int kind;
   public final DialogItemBinder owner;

   public ClickHandler(DialogItemBinder owner, int kind) {
      super();
      this.kind = kind;
      this.owner = owner;
   }

   public final Object invoke(Object arg) {
      switch (this.kind) {
         case 0: {
            View view = (View)arg;
            // getClass() acts as a null check: a null view throws NullPointerException before
            // anything else runs.
            view.getClass();
            MultiTypeHandler handler = (MultiTypeHandler)this.owner.adapterHolder;
            WordItem word = ((WordCardState)this.owner.getItem()).card.word;
            word.getClass();
            // Assumes the adapter holder is a MultiTypeHandler whose target is the test fragment;
            // any other type fails with ClassCastException.
            VocabularyTestFragment fragment = (VocabularyTestFragment)handler.target;
            WordResultMapper mapper = fragment.getMapper();
            fragment.showMistakeResultDialog(mapper.toMistakeResult(word.id, word.text, word.translation));
            return Unit.INSTANCE;
         }
         default: {
            View view = (View)arg;
            view.getClass();
            WordItem word = ((WordCardState)this.owner.getItem()).card.word;
            BindingRoot binding = this.owner.binding;
            String input = ((WordsInSentencesBinding)binding).userInputTextView.getText().toString();
            IndexedCallback onTextChanged = new IndexedCallback(1, this.owner);
            word.getClass();
            input.getClass();
            // Only the stored word passes through TextNormalizer; the typed input is compared as
            // entered, ignoring case only.
            boolean wordIsMatched = TextNormalizer.normalize(word.text).equalsIgnoreCase(input);
            // On a match the input turns the success color, the dialog is shown, and only then is
            // the presenter told of the correct answer.
            if (wordIsMatched) {
               TextView inputView = ((WordsInSentencesBinding)binding).userInputTextView;
               inputView.setTextColor(ViewColors.resolveColor(inputView, com.engbright.R.color.text_success));
               VocabularyTestFragment fragment = (VocabularyTestFragment)((MultiTypeHandler)this.owner.adapterHolder).target;
               WordResultMapper mapper = fragment.getMapper();
               fragment.showMistakeDialog(mapper.toMistake(word.id, word.text, word.translation));
               ((VocabularyTestPresenter)fragment.getPresenter()).onCorrectAnswer();
            }

            if (!wordIsMatched) {
               // On a mismatch the IndexedCallback built with index 1 and this owner receives the
               // word and the raw input.
               onTextChanged.invoke(word, input);
            }

            return Unit.INSTANCE;
         }
      }
   }
}

/*
 * Fills a four-choice card from the current state: a prompt with its optional transcription, then
 * one row for each answer option. The exercise type's ordinal picks the content. With ordinal 1
 * the prompt is the word with its transcription and the options show their translations. With
 * ordinal 2 the prompt is the translation and the options show their own text, letter-cased to
 * match the word, with their transcriptions. Any other ordinal gives an empty prompt and no rows.
 * The view's row lists are read by index, so each must hold at least as many rows as there are
 * options.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.engbright.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public final class TranslationCardHolder extends CountdownPresenterBase {

   public final EventTracker eventTracker;

   public final AudioPlayer audioPlayer;

   /** Set once the page is ready for an answer (ActionLambda kind 2 takes one tap). */
   public boolean canAnswer;


   public TranslationCardHolder(EventTracker eventTracker, AudioPlayer audioPlayer) {
      this.eventTracker = eventTracker;
      this.audioPlayer = audioPlayer;
   }

   /**
    * Reads the exercise type twice, once for the prompt and once for the options, so both switches
    * must agree on the meaning of each ordinal.
    */
   @Override
   public void bind() {
      Pair pair;
      switch (getState().getExerciseType().ordinal()) {
         case 1 -> pair = new Pair<>(getState().getWord().text, getState().getWord().transcription);
         case 2 -> {
            String translation = getState().getWord().translation;
            pair = new Pair<>(translation, null);
         }
         default -> pair = new Pair<>("", null);
      }

      String title = (String) pair.getFirst();
      String transcription = (String) pair.getSecond();
      BaseBindingHolder cardScreen = (PresentedScreen) getView();
      // Throws NullPointerException here when the chosen title is null, for example a word with no
      // translation in ordinal 2.
      title.getClass();
      ChoiceOfFourBinding binding = (ChoiceOfFourBinding) cardScreen.binding;
      binding.topWordTextView.setText(title);
      TextView transcriptionView = binding.transcriptionTextView;
      // A null transcription clears the text rather than showing empty brackets.
      transcriptionView.setText(transcription == null ? null : "[" + transcription + "]");
      // View.GONE, so the transcription line takes no space when there is none.
      transcriptionView.setVisibility(transcription != null ? View.VISIBLE : View.GONE);

      Object choices;
      switch (getState().getExerciseType().ordinal()) {
         case 1 -> {
            Iterable options = (Iterable) getState().getAnswers();
            // Sizes the list from the options when they form a collection, or falls back to a
            // capacity of 10.
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(options, 10));
            for (WordItem option : (Iterable<WordItem>) options) {
               // The transcription is left null for ordinal 1, so these rows hide their
               // transcription line and get the triple padding below.
               list.add(new ChoiceOfFourAnswerModel(option.id, option.translation, null));
            }
            choices = list;
         }
         case 2 -> {
            Iterable options = (Iterable) getState().getAnswers();
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(options, 10));
            for (WordItem option : (Iterable<WordItem>) options) {
               long id = option.id;
               String word = getState().getWord().text;
               String text = option.text;
               // The option's letter case follows the letter case of the shown word.
               StringBuilder letters = new StringBuilder();
               // Collects only the letters of the shown word, so digits, spaces and hyphens play
               // no part in choosing a case.
               int length = word.length();
               for (int i = 0; i < length; i++) {
                  char ch = word.charAt(i);
                  if (Character.isLetter(ch)) {
                     letters.append(ch);
                  }
               }

               String pattern = letters.toString();
               // If the word has no letters the pattern is empty, and first throws on it.
               boolean startsUpper = Character.isUpperCase(StringsKt.first(pattern));
               boolean startsLower = Character.isLowerCase(StringsKt.first(pattern));

               boolean allUpper = true;
               for (int i = 0; i < pattern.length(); i++) {
                  if (!Character.isUpperCase(pattern.charAt(i))) {
                     allUpper = false;
                     break;
                  }
               }

               boolean allLower = true;
               for (int i = 0; i < pattern.length(); i++) {
                  if (!Character.isLowerCase(pattern.charAt(i))) {
                     allLower = false;
                     break;
                  }
               }

               // Checks all-upper first, then all-lower, then the first letter. For example,
               // "NASA" makes the option "pear" read "PEAR", "ice-cream" gives "pear", and "Apple"
               // gives "Pear". A mixed word such as "iPhone" only lowercases the option's first
               // character.
               if (allUpper) {
                  text = text.toUpperCase(Locale.ROOT);
               } else if (allLower) {
                  text = text.toLowerCase(Locale.ROOT);
               } else if (startsUpper) {
                  if (text.length() > 0) {
                     // Title-cases just the first character and leaves the rest of the option as
                     // it was.
                     text = CharsKt.titlecase(text.charAt(0)) + text.substring(1);
                  }
               } else if (startsLower && text.length() > 0) {
                  text = Character.toLowerCase(text.charAt(0)) + text.substring(1);
               }

               list.add(new ChoiceOfFourAnswerModel(id, text, option.transcription));
            }
            choices = list;
         }
         default -> choices = Collections.emptyList();
      }

      PresentedScreen screen = (PresentedScreen) getView();
      choices.getClass();
      int index = 0;

      for (Object item : (Iterable) choices) {
         int next = index + 1;
         // Guards the running index against int overflow before it is used as a row position.
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
         }

         ChoiceOfFourAnswerModel choice = (ChoiceOfFourAnswerModel) item;
         // Text, transcription and clickable row come from three parallel lists that share the
         // same index for each option.
         TextView wordView = (TextView) screen.getSecondaryRows().get(index);
         String choiceText = choice.getText();
         String choiceTranscription = choice.getTransliteration();
         wordView.setText(choiceText);
         // Sets the text color and the background on every bind, so whatever colors a row had from
         // an earlier bind are overwritten.
         wordView.setTextColor(wordView.getContext().getColor(R.color.text_primary));
         TextView choiceTranscriptionView = (TextView) screen.getPrimaryRows().get(index);
         choiceTranscriptionView.setText(choiceTranscription == null ? null : "[" + choiceTranscription + "]");
         choiceTranscriptionView.setVisibility(choiceTranscription != null ? View.VISIBLE : View.GONE);
         View rowView = (ConstraintLayout) screen.getTertiaryRows().get(index);
         rowView.getClass();
         // Each row gets its own listener built with the screen and this row's choice.
         ViewClicks.setOnSafeClickListener(rowView, (Function1) new ActionLambda(screen, 2, choice));
         rowView.setBackgroundColor(rowView.getContext().getColor(R.color.button_test_bg));
         Object row = screen.getTertiaryRows().get(index);
         row.getClass();
         View paddedRow = (ConstraintLayout) row;
         BindingRoot screenBinding = screen.binding;
         int padding;
         // A blank but non-null transcription, such as "  ", still shows its bracketed line but
         // gets the larger triple padding, just as a missing one does.
         if (choiceTranscription != null && !StringsKt.isBlank(choiceTranscription)) {
            padding = ((ChoiceOfFourBinding) screenBinding).rootView.getResources()
                    .getDimensionPixelOffset(R.dimen.defaultMarginDouble);
         } else {
            padding = ((ChoiceOfFourBinding) screenBinding).rootView.getResources()
                    .getDimensionPixelOffset(R.dimen.defaultMarginTriple);
         }

         // Changes only the top and bottom padding and keeps the row's current start and end
         // padding.
         paddedRow.setPaddingRelative(paddedRow.getPaddingStart(), padding, paddedRow.getPaddingEnd(), padding);
         index = next;
      }
   }

   /** The page may take an answer: after the word was said, or half a second after it showed. */
   public final void onReady() {
      canAnswer = true;
   }
}

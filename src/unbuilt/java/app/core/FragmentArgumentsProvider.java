/*
 * Provides one lazily called value chosen by index. Most indices cast the held object to a
 * specific fragment class and return that fragment's arguments Bundle, passing a null Bundle to
 * ErrorReporter. Index 6 builds an error type value from a type parameter, and index 7 reads a
 * list from a holder. The index and the object's runtime class must agree, or the cast in the
 * chosen branch throws ClassCastException.
 */
package app.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.daldano.presentation.new_onboarding.vocabulary_test.result.VocabularyTestResultFragment;
import com.daldano.presentation.trainings.intermediates.translation_practice_result.TranslationPracticeResultFragment;
import com.daldano.presentation.trainings.intermediates.words_in_senteces_intermediate.WordsInSentencesIntermediateFragment;
import com.daldano.presentation.trainings.progress.TrainingProgressFragment;
import com.daldano.presentation.trainings.translation_practice.intro.TranslationPracticeIntroFragment;
import com.daldano.presentation.trainings.translation_practice.training.TranslationPracticeTrainingFragment;
import com.daldano.presentation.trainings.words_in_sentences.intro.WordsInSentencesIntroFragment;
import com.daldano.presentation.trainings.words_in_sentences.training.WordsInSentencesTrainingFragment;
import com.daldano.presentation.tutorial.paywall.TutorialPaywallFragment;
import com.daldano.presentation.tutorial.tutorial.TutorialFragment;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class FragmentArgumentsProvider implements Function0 {
   /**
    * index picks the branch and so fixes the class expected of fragment. Values outside 0 to 10,
    * such as -1 or 11, fall to the default branch.
    */
   public final int index;
   /**
    * The held target object. Despite the field name, cases 6 and 7 expect a TypeParameter and a
    * DeferredListHolder, not a fragment.
    */
   public final Object fragment;

   public FragmentArgumentsProvider(int index, Object fragment) {
      this.index = index;
      this.fragment = fragment;
   }

   public final Object invoke() {
      int index = this.index;
      Object target = this.fragment;
      Bundle arguments;
      switch(index) {
      case 0:
         // The target is cast to the concrete class first, so a mismatched index and target fail
         // here instead of returning another screen's arguments.
         Fragment trainingProgressFragment = (Fragment)((TrainingProgressFragment)target);
         arguments = trainingProgressFragment.getArguments();
         if (arguments == null) {
            // A missing Bundle is reported through ErrorReporter. The null value is returned only
            // if that call comes back; the same pattern repeats in each fragment case.
            ErrorReporter.throwIllegalState("Fragment ", trainingProgressFragment, " has null arguments");
         }

         return arguments;
      case 1:
         Fragment translationPracticeIntroFragment = (Fragment)((TranslationPracticeIntroFragment)target);
         arguments = translationPracticeIntroFragment.getArguments();
         if (arguments == null) {
            ErrorReporter.throwIllegalState("Fragment ", translationPracticeIntroFragment, " has null arguments");
         }

         return arguments;
      case 2:
         Fragment translationPracticeResultFragment = (Fragment)((TranslationPracticeResultFragment)target);
         arguments = translationPracticeResultFragment.getArguments();
         if (arguments == null) {
            ErrorReporter.throwIllegalState("Fragment ", translationPracticeResultFragment, " has null arguments");
         }

         return arguments;
      case 3:
         Fragment translationPracticeTrainingFragment = (Fragment)((TranslationPracticeTrainingFragment)target);
         arguments = translationPracticeTrainingFragment.getArguments();
         if (arguments == null) {
            ErrorReporter.throwIllegalState("Fragment ", translationPracticeTrainingFragment, " has null arguments");
         }

         return arguments;
      case 4:
         Fragment tutorialFragment = (Fragment)((TutorialFragment)target);
         arguments = tutorialFragment.getArguments();
         if (arguments == null) {
            ErrorReporter.throwIllegalState("Fragment ", tutorialFragment, " has null arguments");
         }

         return arguments;
      case 5:
         Fragment tutorialPaywallFragment = (Fragment)((TutorialPaywallFragment)target);
         arguments = tutorialPaywallFragment.getArguments();
         if (arguments == null) {
            ErrorReporter.throwIllegalState("Fragment ", tutorialPaywallFragment, " has null arguments");
         }

         return arguments;
      case 6:
         // The error type has kind CANNOT_COMPUTE_ERASED_BOUND, and its only argument is the type
         // parameter's toString text.
         return ErrorValue.createErrorType(ErrorKind.CANNOT_COMPUTE_ERASED_BOUND, new String[]{((TypeParameter)target).toString()});
      case 7:
         // Returns the value held by listLazy, cast to List; no fragment arguments are involved in
         // this case.
         return (List)((DeferredListHolder)target).listLazy.getValue();
      case 8:
         Fragment vocabularyTestResultFragment = (Fragment)((VocabularyTestResultFragment)target);
         arguments = vocabularyTestResultFragment.getArguments();
         if (arguments == null) {
            ErrorReporter.throwIllegalState("Fragment ", vocabularyTestResultFragment, " has null arguments");
         }

         return arguments;
      case 9:
         Fragment wordsInSentencesIntermediateFragment = (Fragment)((WordsInSentencesIntermediateFragment)target);
         arguments = wordsInSentencesIntermediateFragment.getArguments();
         if (arguments == null) {
            ErrorReporter.throwIllegalState("Fragment ", wordsInSentencesIntermediateFragment, " has null arguments");
         }

         return arguments;
      case 10:
         Fragment wordsInSentencesIntroFragment = (Fragment)((WordsInSentencesIntroFragment)target);
         arguments = wordsInSentencesIntroFragment.getArguments();
         if (arguments == null) {
            ErrorReporter.throwIllegalState("Fragment ", wordsInSentencesIntroFragment, " has null arguments");
         }

         return arguments;
      default:
         // Reached for index 11 and for any other value not listed above, such as a negative
         // index.
         Fragment wordsInSentencesTrainingFragment = (Fragment)((WordsInSentencesTrainingFragment)target);
         arguments = wordsInSentencesTrainingFragment.getArguments();
         if (arguments == null) {
            ErrorReporter.throwIllegalState("Fragment ", wordsInSentencesTrainingFragment, " has null arguments");
         }

         return arguments;
      }
   }
}

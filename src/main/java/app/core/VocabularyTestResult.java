/*
 * Immutable result of a vocabulary test: confirmation state, total and correct answer counts, a
 * minimum-to-maximum word range and a language level. equals, hashCode and toString each cover all
 * six fields in the same order.
 */
package app.core;

import com.daldano.data.deprecated.LanguageLevel;

public final class VocabularyTestResult {
   public final SpecialTasksConfirmation confirmationState;
   public final int totalAnswer;
   public final int correctAnswer;
   public final int minWords;
   public final int maxWords;
   public final LanguageLevel languageLevel;

   public VocabularyTestResult(SpecialTasksConfirmation confirmationState, int totalAnswer, int correctAnswer, int minWords, int maxWords, LanguageLevel languageLevel) {
      // Rejects a null languageLevel at once through getClass, so hashCode can always call
      // languageLevel.hashCode.
      languageLevel.getClass();
      this.confirmationState = confirmationState;
      this.totalAnswer = totalAnswer;
      this.correctAnswer = correctAnswer;
      this.minWords = minWords;
      this.maxWords = maxWords;
      this.languageLevel = languageLevel;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof VocabularyTestResult) {
            VocabularyTestResult result = (VocabularyTestResult) other;
            // confirmationState and languageLevel are compared by identity, not by equals, and the
            // four ints by value.
            if (this.confirmationState == result.confirmationState && this.totalAnswer == result.totalAnswer && this.correctAnswer == result.correctAnswer && this.minWords == result.minWords && this.maxWords == result.maxWords && this.languageLevel == result.languageLevel) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // The hash is built in field order with multiplier 31: each int field is folded into the
      // running value by HashUtil.hashInt.
      int hash = this.confirmationState.hashCode() * 31;
      hash = HashUtil.hashInt(this.totalAnswer, hash, 31);
      hash = HashUtil.hashInt(this.correctAnswer, hash, 31);
      hash = HashUtil.hashInt(this.minWords, hash, 31);
      hash = HashUtil.hashInt(this.maxWords, hash, 31);
      // languageLevel's hash is added last, without a further multiplication.
      return this.languageLevel.hashCode() + hash;
   }

   @Override
   public final String toString() {
      // The text is labelled VocabularyTestResultViewModel, so logs show that name rather than
      // this class's name.
      return "VocabularyTestResultViewModel(confirmationState=" + this.confirmationState + ", totalAnswer=" + this.totalAnswer + ", correctAnswer=" + this.correctAnswer + ", minWords=" + this.minWords + ", maxWords=" + this.maxWords + ", languageLevel=" + this.languageLevel + ')';
   }
}

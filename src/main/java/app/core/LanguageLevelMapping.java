/*
 * Maps each LanguageLevel ordinal to a case number from 1 to 3 for switch statements. If a
 * constant is missing at runtime, NoSuchFieldError is raised and caught, so its slot stays 0.
 */
package app.core;

import com.daldano.data.deprecated.LanguageLevel;

public abstract class LanguageLevelMapping {
   public static final int[] $SwitchMap$com$daldano$data$deprecated$LanguageLevel;

   static {
      int[] ordinals = new int[LanguageLevel.values().length];
      try {
         ordinals[LanguageLevel.Beginner.ordinal()] = 1;
      } catch(NoSuchFieldError ignored) {
      }
      try {
         ordinals[LanguageLevel.Intermediate.ordinal()] = 2;
      } catch(NoSuchFieldError ignored) {
      }
      try {
         ordinals[LanguageLevel.Advanced.ordinal()] = 3;
      } catch(NoSuchFieldError ignored) {
      }
      $SwitchMap$com$daldano$data$deprecated$LanguageLevel = ordinals;
   }
}

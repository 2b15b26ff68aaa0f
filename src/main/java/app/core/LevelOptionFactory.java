/*
 * Builds the settings list entry for one language level. The level picks a title and a description
 * from resources, and the entry is marked selected when the given set contains that level. Only
 * Beginner, Intermediate and Advanced are handled; any other value is reported as unsupported and
 * yields null, which callers must handle.
 */
package app.core;

import android.content.res.Resources;

import com.daldano.data.deprecated.LanguageLevel;
import com.daldano.presentation.settings.adapter.SettingsItems;
import com.engbright.R;

import java.util.Set;

// Helpers for building language-level items (the R8-merged class's channel and debug-string helpers
// wait in LevelOptionFactory.library.java).
public abstract class LevelOptionFactory {
   // Helper to build LevelItem from resources + LevelOption
   public static SettingsItems.LanguageLevelItem createLanguageLevelItem(Resources war,
                                              LanguageLevel languageLevelOption,
                                              Set infoList) {
      String title;
      // Title and description are chosen by two parallel switches, so a new level needs a case in
      // both.
      switch (languageLevelOption) {
         case Beginner:
            title = war.getString(R.string.initial);
            // getClass() throws NullPointerException if the string were null, so the item is never
            // built with a null title or description.
            title.getClass();
            break;
         case Intermediate:
            title = war.getString(R.string.average);
            title.getClass();
            break;
         case Advanced:
            title = war.getString(R.string.advanced);
            title.getClass();
            break;
         default:
            ErrorReporter.unsupported("No support for " + languageLevelOption);
            return null;
      }

      String description;
      switch (languageLevelOption) {
         case Beginner:
            description = war.getString(R.string.i_know_few_words);
            description.getClass();
            break;
         case Intermediate:
            description = war.getString(R.string.i_know_a_lot);
            description.getClass();
            break;
         case Advanced:
            description = war.getString(R.string.i_want_to_learn_difficult_words);
            description.getClass();
            break;
         default:
            ErrorReporter.unsupported("No support for " + languageLevelOption);
            return null;
      }

      // The set must hold LanguageLevel values: with {Beginner, Advanced}, only those two items
      // come out selected.
      boolean isSelected = infoList.contains(languageLevelOption);
      return new SettingsItems.LanguageLevelItem(title, description, isSelected, languageLevelOption);
   }

}

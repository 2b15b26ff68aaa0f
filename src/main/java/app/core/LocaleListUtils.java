/*
 * Wraps LocaleList.forLanguageTags to build a locale list from a comma-separated tag string.
 */
package app.core;

import android.os.LocaleList;

public abstract class LocaleListUtils {
   public static LocaleList toLocaleList(String languageTags) {
      return LocaleList.forLanguageTags(languageTags);
   }
}

/*
 * Pairs an Android Context with a LanguageManager, and only the settings are checked for null at
 * construction.
 */
package app.core;

import android.content.Context;

public final class ContextConfig {

  public final Context context;
  public final LanguageManager settings;

  public ContextConfig(Context context, LanguageManager settings) {
    
    settings.getClass();

    this.context = context;
    this.settings = settings;
  }
}

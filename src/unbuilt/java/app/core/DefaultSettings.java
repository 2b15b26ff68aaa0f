/*
 * Settings subclass whose constructor fills each field, including the inherited sessionSize, with
 * fixed starting values.
 */
package app.core;

public final class DefaultSettings extends BaseSettings {
  public int maxErrors;

  public int minStreak;

  public String languageCode;

  public int ruleCount;

  public int retryLimit;

  public DefaultSettings() {
    this.sessionSize = 12;
    this.maxErrors = 7;
    this.minStreak = 2;
    this.languageCode = "AE";
    this.ruleCount = 3;
    this.retryLimit = 2;
  }
}

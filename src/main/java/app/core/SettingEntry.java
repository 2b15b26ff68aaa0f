/*
 * Immutable named on/off value with a long timestamp; the constructor takes timestamp before
 * enabled.
 */
package app.core;

public final class SettingEntry {
  public final String name;
  public final boolean enabled;
  public final long timestamp;

  public SettingEntry(String name, long timestamp, boolean enabled) {
    this.name = name;
    this.enabled = enabled;
    this.timestamp = timestamp;
  }
}

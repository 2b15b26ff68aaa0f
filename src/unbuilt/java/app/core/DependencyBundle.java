/*
 * Holds a PreferenceStore, an EnumMapHolder and a TypeParameter in public final fields set once,
 * so the three travel as one value.
 */
package app.core;

public final class DependencyBundle {

  public final PreferenceStore preferences;
  public final EnumMapHolder analytics;
  public final TypeParameter clock;

  public DependencyBundle(
      PreferenceStore preferences, EnumMapHolder analytics, TypeParameter clock) {
    this.preferences = preferences;
    this.analytics = analytics;
    this.clock = clock;
  }
}

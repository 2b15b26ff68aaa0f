/*
 * Lists three exercise kinds, each carrying a lowercase string value.
 */
package app.core;

public enum ExerciseType2 {
  Translate("translate"),
  Word("word"),
  Voice("voice");

  public final String value;

  ExerciseType2(String value) {
    this.value = value;
  }
}

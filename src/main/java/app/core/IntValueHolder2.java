/*
 * Final TextStyle subclass that adds one final int value.
 */
package app.core;

public final class IntValueHolder2 extends TextStyle {
  public final int value;

  public IntValueHolder2(int value) {
    this.value = value;
  }
}

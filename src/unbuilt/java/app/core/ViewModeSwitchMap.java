/*
 * Table sized to EnumSupport.values(3), where ordinal 0 maps to case 1 and all other entries stay
 * 0.
 */
package app.core;

public abstract class ViewModeSwitchMap {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[EnumSupport.values(3).length];
    try {
      mapping[0] = 1;
    } catch (NoSuchFieldError e) {
    }
    $EnumSwitchMapping$0 = mapping;
  }
}

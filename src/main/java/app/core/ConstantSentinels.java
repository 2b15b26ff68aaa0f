/*
 * Three distinct instances with no state, told apart only by identity, for example first == second
 * is false.
 */
package app.core;

public final class ConstantSentinels {
   public static final ConstantSentinels first = new ConstantSentinels();
   public static final ConstantSentinels second = new ConstantSentinels();
   public static final ConstantSentinels third = new ConstantSentinels();
}

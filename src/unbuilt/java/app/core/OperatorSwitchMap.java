/*
 * Maps each ArithmeticOperator ordinal to a fixed case number from 1 to 10, in alphabetical order
 * of the constant names, so switch statements branch on stable numbers instead of ordinals. Slots
 * left at 0 match no case. The array is sized by values().length, so an operator not listed here
 * keeps slot 0. For example, if ADD has ordinal 0, slot 0 holds 1.
 */
package app.core;

public abstract class OperatorSwitchMap {
   public static final int[] $SwitchMap$app$core$ArithmeticOperator = new int[ArithmeticOperator.values().length];

   static {
      // Each entry sits in its own try, so a constant that is missing at run time raises
      // NoSuchFieldError that skips only that entry and leaves its slot at 0.
      try {
         $SwitchMap$app$core$ArithmeticOperator[ArithmeticOperator.ADD.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$app$core$ArithmeticOperator[ArithmeticOperator.DIVIDE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$app$core$ArithmeticOperator[ArithmeticOperator.MODULUS.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$app$core$ArithmeticOperator[ArithmeticOperator.MULTIPLY.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$app$core$ArithmeticOperator[ArithmeticOperator.NEGATE.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$app$core$ArithmeticOperator[ArithmeticOperator.POST_DECREMENT.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$app$core$ArithmeticOperator[ArithmeticOperator.POST_INCREMENT.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$app$core$ArithmeticOperator[ArithmeticOperator.PRE_DECREMENT.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$app$core$ArithmeticOperator[ArithmeticOperator.PRE_INCREMENT.ordinal()] = 9;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$app$core$ArithmeticOperator[ArithmeticOperator.SUBTRACT.ordinal()] = 10;
      } catch (NoSuchFieldError e) {
      }
   }
}

/*
 * Abstract base that carries one mutable int, set by the constructor and read or changed directly
 * through the public field.
 */
package app.core;

public abstract class ValueHolder2 {
   public int value;

   public ValueHolder2(int value) {
      this.value = value;
   }
}

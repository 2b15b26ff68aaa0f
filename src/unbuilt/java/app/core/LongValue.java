/*
 * Wraps one long as a ValueHolder; getValue returns it boxed as a Long, and equality and hashing
 * follow the long value alone, so two instances holding 5 are equal.
 */
package app.core;

public final class LongValue extends ValueHolder {
   public final long value;

   public LongValue(long value) {
      super();
      this.value = value;
   }

   @Override
   public Object getValue() {
      return this.value;
   }

   public int hashCode() {
      return Long.hashCode(this.value);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof LongValue)) {
         return false;
      }
      LongValue that = (LongValue)other;
      return this.value == that.value;
   }
}

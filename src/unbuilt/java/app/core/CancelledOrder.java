/*
 * A cancel result holding one internal order id, which alone decides its equality, hash and
 * printed form.
 */
package app.core;

public final class CancelledOrder extends CancelResult {
   public final String internalOrderId;

   public CancelledOrder(String internalOrderId) {
      this.internalOrderId = internalOrderId;
   }

   @Override
   public boolean equals(Object other) {
      // Equal only to another CancelledOrder with an equal id. A null internalOrderId makes equals
      // and hashCode throw NullPointerException.
      return this == other ? true : (!(other instanceof CancelledOrder) ? false : this.internalOrderId.equals(((CancelledOrder)other).internalOrderId));
   }

   @Override
   public int hashCode() {
      return this.internalOrderId.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("Cancelled(internalOrderId=");
      return TextBuilding.concat(builder, this.internalOrderId, ')');
   }
}

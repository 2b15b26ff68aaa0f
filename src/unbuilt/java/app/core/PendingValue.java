/*
 * Mutable holder pairing a value with its pending signal.
 */
package app.core;

public final class PendingValue {
   public Object value;
   public PendingSignal pendingSignal;
}

/*
 * Single-instance callback that asks a FlowSubscription for Long.MAX_VALUE items, the usual signal
 * for unbounded demand.
 */
package app.core;

public enum UnboundedRequest implements Callback2 {
   INSTANCE;

   public void accept(Object subscription) {
      ((FlowSubscription)subscription).request(Long.MAX_VALUE);
   }
}

/*
 * ConstraintController that reports constraint type 7 and applies only to work whose required
 * network type is 5. It checks each NetworkState it is given against a metered-connection
 * requirement.
 */
package app.core;

public final class NetworkMeteredController extends ConstraintController {
   static {
      Logger2.tagged("NetworkMeteredCtrlr");
   }

   @Override
   public final int getConstraintType() {
      return 7;
   }

   @Override
   public final boolean isConstrained(Object value) {
      NetworkState state = (NetworkState) value;
      // Constrained when disconnected or when connected but unmetered, so only a connected metered
      // network returns false.
      return !state.isConnected || !state.isMetered;
   }

   @Override
   public final boolean matchesWorkSpec(NetworkRequestState requestState) {
      boolean matches;
      if (requestState.constraints.networkType == 5) {
         matches = true;
      } else {
         matches = false;
      }

      return matches;
   }

   public NetworkMeteredController(NetworkMonitorBase tracker) {
      super(tracker);
   }
}

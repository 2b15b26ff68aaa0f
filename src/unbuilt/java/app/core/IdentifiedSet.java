/*
 * Identified request carrying a Set value, adding nothing beyond its superclass constructor.
 */
package app.core;

import java.util.Set;
import java.util.UUID;

public final class IdentifiedSet extends IdentifiedRequest {
   public IdentifiedSet(UUID id, NetworkRequestState state, Set value) {
      super(id, state, value);
   }
}

/*
 * Analytics event for closing the paywall AI chat, tagged with the PaywallAiChatClosed type and
 * carrying a place string. Equality and hash use only place, and getParams reports it under the
 * key "position".
 */
package app.core;

import java.util.Map;

public final class PaywallAiChatClosedEvent extends AnalyticsEvent {
   public final String place;

   public PaywallAiChatClosedEvent(String place) {
      super(EventType.PaywallAiChatClosed);
      this.place = place;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Two events with the same place are equal, whatever their identity.
         return !(other instanceof PaywallAiChatClosedEvent) ? false : this.place.equals(((PaywallAiChatClosedEvent)other).place);
      }
   }

   @Override
   public final int hashCode() {
      return this.place.hashCode();
   }

   @Override
   public final String toString() {
      return "PaywallAiChatClosed(place=" + this.place + ')';
   }

   @Override
   public final Map getParams() {
      return com.appsflyer.internal.l.a("position", this.place);
   }
}

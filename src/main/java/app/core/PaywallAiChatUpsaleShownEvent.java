/*
 * Analytics event of type PaywallAiChatUpsaleShown that carries a place and a local price.
 * getParams turns the two strings into a two-entry parameter map, and equals, hashCode and
 * toString treat the pair as the event's value.
 */
package app.core;

import java.util.Map;

import kotlin.Pair;

public final class PaywallAiChatUpsaleShownEvent extends AnalyticsEvent {
   public final String place;
   public final String localPrice;

   public PaywallAiChatUpsaleShownEvent(String place, String localPrice) {
      super(EventType.PaywallAiChatUpsaleShown);
      this.place = place;
      this.localPrice = localPrice;
   }

   @Override
   public final Map getParams() {
      // The place field is reported under the key "position", not "place".
      return kotlin.collections.MapsKt.mapOf(new Pair<>("position", this.place), new Pair<>("local_price", this.localPrice));
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof PaywallAiChatUpsaleShownEvent) {
            PaywallAiChatUpsaleShownEvent event = (PaywallAiChatUpsaleShownEvent)other;
            // Both fields are dereferenced here and in hashCode, so a null place or localPrice
            // throws NullPointerException.
            if (!this.place.equals(event.place) || !this.localPrice.equals(event.localPrice)) {
               return false;
            }

            return true;
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      return this.place.hashCode() * 31 + this.localPrice.hashCode();
   }

   @Override
   public final String toString() {
      return "PaywallAiChatUpsaleShown(place=" + this.place + ", localPrice=" + this.localPrice + ')';
   }
}

/*
 * One event class covering several analytics kinds, selected by an integer type. The constructor
 * maps type to an event kind, and getParams maps the same type to keys for the two string values.
 */
package app.core;

import java.util.Map;

import kotlin.Pair;

public final class TypedEvent extends AnalyticsEvent {
   public final int type;
   public final String firstValue;
   public final String secondValue;

   public TypedEvent(int type, String firstValue, String secondValue) {
      // The kind is computed in a static helper because super must run before any field is
      // assigned.
      super(eventKindFor(type, firstValue, secondValue));
      this.type = type;
      this.firstValue = firstValue;
      this.secondValue = secondValue;
   }

   // The default variant requires both values to be present.
   private static EventKind eventKindFor(int type, String firstValue, String secondValue) {
      switch (type) {
         case 1:
            return LocalNotificationEvent.NotificationOpen;
         case 2:
            return WelcomeTestEventType.WelcomeTestQuestionSkip;
         default:
            firstValue.getClass();
            secondValue.getClass();
            return AnalyticsEvent2.TrainingSttWordSkip;
      }
   }

   @Override
   public final Map getParams() {
      int type = this.type;
      String secondValue = this.secondValue;
      String firstValue = this.firstValue;
      // Traced together with eventKindFor: type 0 gives the TrainingSttWordSkip kind with keys
      // text and how, type 1 gives NotificationOpen with type and message, and type 2 gives
      // WelcomeTestQuestionSkip with type and text.
      switch (type) {
         case 0:
            return kotlin.collections.MapsKt.mapOf(new Pair<>("text", firstValue), new Pair<>("how", secondValue));
         case 1:
            return kotlin.collections.MapsKt.mapOf(new Pair<>("type", firstValue), new Pair<>("message", secondValue));
         default:
            return kotlin.collections.MapsKt.mapOf(new Pair<>("type", firstValue), new Pair<>("text", secondValue));
      }
   }
}

/*
 * Enumerates six categories of tracked events and collects four of them into a shared set of
 * session triggers.
 */
package app.core;

import java.util.Set;

public enum EventGroup
{

   SESSIONS,
   APP_LIFECYCLES,
   DEEP_LINKS,
   SCREEN_VIEWS,
   ELEMENT_INTERACTIONS,
   FRUSTRATION_INTERACTIONS;

   public static final ErrorConsumer4 buffer  = new ErrorConsumer4(15);

   /**
    * Leaves out SESSIONS and FRUSTRATION_INTERACTIONS.
    */
   public static final Set sessionTriggers = ArrayUtils.toSet(new EventGroup[] {

      EventGroup.APP_LIFECYCLES,
      EventGroup.SCREEN_VIEWS,
      EventGroup.ELEMENT_INTERACTIONS,
      EventGroup.DEEP_LINKS });
}

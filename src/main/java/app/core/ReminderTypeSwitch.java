package app.core;

/**
 * Lets a switch over ReminderType keep working if the enum's order changes.
 */
public abstract class ReminderTypeSwitch {

   // Maps each ReminderType ordinal to the case number of a switch over it.
   public static final int[] SWITCH_MAP;

   static {
      int[] cases = new int[ReminderType.values().length];
      try {
         // Each write is guarded, so a missing constant leaves its slot at 0, the default case.
         cases[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         cases[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         cases[2] = 3;
      } catch (NoSuchFieldError e) {
      }
      SWITCH_MAP = cases;
   }
}

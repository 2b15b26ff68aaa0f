/*
 * Holds a Runnable with its due time and a sequence number, ordered by time and then by sequence.
 */
package app.core;

public final class ScheduledTask implements Comparable {
   public final Runnable task;
   public final long timeMillis;
   public final int sequence;
   /**
    * Volatile, so a cancel written on one thread is seen by another thread that reads it.
    */
   public volatile boolean cancelled;

   /**
    * The Long is unboxed here, so a null time throws NullPointerException.
    */
   public ScheduledTask(Runnable task, Long timeMillis, int sequence) {
      this.task = task;
      this.timeMillis = timeMillis;
      this.sequence = sequence;
   }

   @Override
   public final int compareTo(Object o) {
      ScheduledTask other = (ScheduledTask)o;
      int result = Long.compare(this.timeMillis, other.timeMillis);
      // Equal times fall back to sequence: for two tasks due at 1000 with sequences 2 and 5, the
      // result is negative and sequence 2 sorts first.
      if (result == 0) {
         result = Integer.compare(this.sequence, other.sequence);
      }

      return result;
   }
}

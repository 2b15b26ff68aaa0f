/*
 * Accumulates added amounts into progress; total stays zero unless set directly, and addProgress
 * changes no field but progress.
 */
package app.core;

public final class ProgressTracker {
   public long progress = 0L;
   public long total = 0L;

   public ProgressTracker() {
   }

   public final void addProgress(long amount) {
      long current = this.progress += amount;
      long total = this.total;
      if (total > 0L) {
         // The percentage is computed but not used
         long percent = current * 100L / total;
      }
   }
}

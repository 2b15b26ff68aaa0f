/*
 * Interface for a start-to-end float range that is tested against a progress value.
 */
package app.core;

public interface FloatQueue {
   float getStart();

   float getEnd();

   boolean isBefore(float progress);

   boolean isAfter(float progress);

   boolean isEmpty();

   KeyframeValue getInterpolator();
}

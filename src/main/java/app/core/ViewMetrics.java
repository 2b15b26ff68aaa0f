/*
 * Mutable view transform holder; scale defaults to 1, everything else to zero or false.
 */
package app.core;

public final class ViewMetrics {
   public float rotation;
   public float alpha;
   public float offsetX;
   public float offsetY;
   public float scale = 1.0F;
   public int gravity;
   public boolean enabled;
}

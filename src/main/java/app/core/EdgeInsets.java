/*
 * Resolves relative start and end insets into start and end, swapping them when isRtl is set. The
 * raw arguments are kept unswapped, and Integer.MIN_VALUE leaves the existing value unchanged.
 */
package app.core;

public final class EdgeInsets {
   public int start;
   public int end;
   public int rawStart;
   public int rawEnd;
   public int left;
   public int right;
   public boolean isRtl;
   public boolean hasRelative;

   public final void setRelative(int start, int end) {
      this.rawStart = start;
      this.rawEnd = end;
      this.hasRelative = true;
      if (this.isRtl) {
         if (end != Integer.MIN_VALUE) {
            this.start = end;
         }

         if (start != Integer.MIN_VALUE) {
            this.end = start;
         }
      } else {
         if (start != Integer.MIN_VALUE) {
            this.start = start;
         }

         if (end != Integer.MIN_VALUE) {
            this.end = end;
         }
      }
   }
}

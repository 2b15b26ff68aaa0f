/*
 * Allocates a zero-filled float buffer sized to the product of a shape's dimensions, e.g. shape
 * {2, 3, 4} gives size 24.
 */
package app.core;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public final class ShapeBuffer {
   public int size;
   public int[] shape;
   public float[] data;
   public ShapeBuffer(final int[] shape) {
      this.shape = shape;
      // An empty shape has no dimensions to multiply, so it is reported as a failure.
      if (shape.length == 0) {
         ErrorReporter.fail("Empty array can't be reduced.");
         throw null;
      }

      // Product of all dimensions: the first one times every index in 1..length-1.
      int product = shape[0];
      int index = 1;
      IntProgression indices = new IntRange(1, shape.length - 1, 1);
      int last = indices.last;
      int step = indices.step;
      boolean hasNext = step > 0 ? 1 <= last : 1 >= last;
      // A one-dimension shape gives the empty range 1..0, so the loop is skipped and size is
      // shape[0].
      if (!hasNext) {
         index = last;
      }
      while (hasNext) {
         int next;
         if (index == last) {
            if (!hasNext) {
               IterationErrors.noSuchElement();
               throw null;
            }
            hasNext = false;
            next = index;
         } else {
            next = index + step;
         }
         product *= shape[index];
         index = next;
      }

      this.size = product;
      // A negative product, from a negative dimension or from int overflow, makes this allocation
      // throw NegativeArraySizeException.
      this.data = new float[product];
   }
}

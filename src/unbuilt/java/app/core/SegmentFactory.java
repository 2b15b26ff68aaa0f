/*
 * A function reference to SemaphoreSegments.createSegment. Its invoke builds a new Segment3 from a
 * numeric id and the previous segment.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public final class SegmentFactory extends FunctionReferenceBase implements Function2 {
  public static final SegmentFactory INSTANCE = new SegmentFactory(2, SemaphoreSegments.class, "createSegment",
      "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

  @Override
  public final Object invoke(Object p1, Object p2) {
    // id: Long, prev: SemaphoreSegment → SemaphoreSegment
    int segmentSize = SemaphoreSegments.SEGMENT_SIZE;
    // The first argument may be any Number and is narrowed to long. The second must be a Segment3
    // or null.
    return new Segment3(((Number) p1).longValue(), (Segment3) p2, 0);
  }

  public SegmentFactory(int arity, Class owner, String name, String signature, int flags) {
    super(arity, owner, name, signature, flags);
  }
}

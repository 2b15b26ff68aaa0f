/*
 * A Kotlin function reference with two arguments for SemaphoreKt.createSegment, shared through
 * CREATE_SEGMENT. invoke reads the first argument as a Number giving the segment id and the second
 * as the previous segment. It then builds a new SemaphoreSegment from them, with a third
 * constructor argument of 0.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public final class SemaphoreSegmentCreator extends FunctionReferenceBase implements Function2 {
    public static final SemaphoreSegmentCreator CREATE_SEGMENT = new SemaphoreSegmentCreator(2, SemaphoreKt.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        long longValue = ((Number) obj).longValue();
        int segmentSize = SemaphoreKt.SEGMENT_SIZE;
        return new SemaphoreSegment(longValue, (SemaphoreSegment) obj2, 0);
    }

    public SemaphoreSegmentCreator(int arity, Class cls, String name, String signature, int flags) {
        super(arity, cls, name, signature, flags);
    }
}

/*
 * Kotlin function reference to ChannelSupport.createSegment, exposed as a two-argument function.
 * Given a segment id and the previous segment, it builds a new SegmentNode linked to that previous
 * segment and to the same channel.
 */
package app.core;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class ChannelSegmentCreator extends FunctionReferenceBase implements Function2 {
    /**
     * The descriptor records the referenced JVM signature: a long id and a ChannelSegment go in,
     * and a ChannelSegment comes out.
     */
    public static final ChannelSegmentCreator creator = new ChannelSegmentCreator(2, ChannelSupport.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object segmentId, Object prev) {
        long id = ((Number) segmentId).longValue();
        SegmentNode segment = (SegmentNode) prev;
        SegmentNode nullSegment = ChannelSupport.nullSegment;
        // prev must be a SegmentNode with its channel set; otherwise requireNonNull or the field
        // access throws.
        return new SegmentNode(id, segment, Objects.requireNonNull(segment.channel), 0);
    }

    public ChannelSegmentCreator(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}

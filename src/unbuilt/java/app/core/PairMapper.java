/*
 * Maps each incoming object, cast to PracticeItem, to a Pair of the fixed TopicGroup and that
 * item; both kind branches build the same Pair.
 */
package app.core;

import kotlin.Pair;

public final class PairMapper implements Mapper {
    public final TopicGroup item;
    public final int kind;

    public PairMapper(TopicGroup topicGroup, int i) {
        this.kind = i;
        this.item = topicGroup;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return new Pair<>(this.item, (PracticeItem) obj);
            default:
                return new Pair<>(this.item, (PracticeItem) obj);
        }
    }
}

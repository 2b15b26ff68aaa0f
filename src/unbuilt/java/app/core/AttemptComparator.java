/*
 * Orders attempts with pending ones last, then by sort key, or, when a ranker is set, by the sign
 * of a score it computes for the pair.
 */
package app.core;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class AttemptComparator implements Comparator {
    public final PropertyMap ranker;
    public final ExecutionScope scope;

    public AttemptComparator(PropertyMap ranker, ExecutionScope scope) {
        this.ranker = ranker;
        this.scope = scope;
    }

    @Override
    public final int compare(Object a, Object b) {
        Attempt r1 = (Attempt) a;
        Attempt r2 = (Attempt) b;
        if (r1 instanceof PendingAttempt) {
            // Two pending attempts compare equal; a pending r1 sorts after any non-pending r2.
            return r2 instanceof PendingAttempt ? 0 : 1;
        } else {
            if (r2 instanceof PendingAttempt) return -1;
            if (ranker == null) return r1.sortKey().compareTo(r2.sortKey());
            // The pair goes to the ranker in argument order, r1 then r2.
            Attempt[] compare = {r1, r2};
            List list = Arrays.asList(compare);
            Rank rank = ranker.execute(scope, list);
            double score = ScoreUtils.toScore(rank.value());
            // Only the sign of the score is used, so fractional values still order the attempts.
            return (int) Math.signum(score);
        }
    }
}

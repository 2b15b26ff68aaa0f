/*
 * A singleton analytics event of kind SurveyEvent.SurveyBarriers. Its equality treats every
 * instance of this class as equal, so comparisons do not depend on object identity.
 */
package app.core;

public final class SurveyBarriersState extends AnalyticsEvent {
    public static final SurveyBarriersState INSTANCE =
            new SurveyBarriersState(SurveyEvent.SurveyBarriers);

    public SurveyBarriersState(EventKind eventKind) {
        super(eventKind);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SurveyBarriersState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is a constant, which is consistent with equals because all instances compare
        // equal.
        return -1505247437;
    }

    @Override
    public final String toString() {
        return "SurveyBarriers";
    }
}

/*
 * One analytics event class covering three events, each picked by its constructor:
 * words-in-sentences start, rate-us feedback and trial banner shown. kind records which
 * constructor ran, payload holds that constructor's typed object and count its number, and
 * getParams uses kind to cast payload back and choose the parameter names.
 */
package app.core;

import com.daldano.domain.analytics.AppEvent;

import java.util.Map;

import kotlin.Pair;

public final class MultiPlaceEvent extends AnalyticsEvent {
    /**
     * Set to 0, 1 or 2 by the constructors; getParams treats any value other than 0 and 1 as the
     * banner case.
     */
    public final int kind;
    /**
     * Its meaning follows kind: word count for 0, rating for 1, days left for 2.
     */
    public final int count;
    public final Object payload;

    @Override
    public final Map getParams() {
        switch (this.kind) {
            case 0:
                return kotlin.collections.MapsKt.mapOf(new Pair("place", ((AppEvent.EveryDay.TrainingTaskPlace) this.payload).getPlace()), new Pair("num_words", Integer.valueOf(this.count)));
            case 1:
                AppEvent.FeedbackGiveAdviceScreen screen = (AppEvent.FeedbackGiveAdviceScreen) this.payload;
                return kotlin.collections.MapsKt.mapOf(new Pair("rating", Integer.valueOf(this.count)), new Pair("source", screen.getType()));
            default:
                return kotlin.collections.MapsKt.mapOf(new Pair("place", ((AppEvent.Sales.BannersPlace) this.payload).getPlace()), new Pair("days_left", Integer.valueOf(this.count)));
        }
    }

    public MultiPlaceEvent(AppEvent.EveryDay.TrainingTaskPlace place, int wordCount) {
        super(AnalyticsEvent2.WordsInSentencesStart);
        this.kind = 0;
        // getClass throws NullPointerException on a null place before any field is stored.
        place.getClass();
        this.payload = place;
        this.count = wordCount;
    }

    public MultiPlaceEvent(int rating, AppEvent.FeedbackGiveAdviceScreen screen) {
        super(FeedbackEvent.FeedbackRateUs);
        this.kind = 1;
        screen.getClass();
        this.payload = screen;
        this.count = rating;
    }

    public MultiPlaceEvent(AppEvent.Sales.BannersPlace place, int daysLeft) {
        super(PaywallEvent.TrialBannerShown);
        this.kind = 2;
        place.getClass();
        this.payload = place;
        this.count = daysLeft;
    }
}

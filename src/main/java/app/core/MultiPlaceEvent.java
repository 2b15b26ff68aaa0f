package app.core;

import com.daldano.domain.analytics.AppEvent;

import java.util.Map;

import kotlin.Pair;

public final class MultiPlaceEvent extends AnalyticsEvent {
    public final int kind;
    public final int count;
    public final Object payload;

    /**
     * The kind set by the constructor decides both how the payload is cast and what the count
     * means: word count, rating, or days left.
     */
    @Override
    public final Map getParams() {
        int i = this.kind;
        int i2 = this.count;
        Object obj = this.payload;
        switch (i) {
            case 0:
                return kotlin.collections.MapsKt.mapOf(new Pair("place", ((AppEvent.EveryDay.TrainingTaskPlace) obj).getPlace()), new Pair("num_words", Integer.valueOf(i2)));
            case 1:
                AppEvent.FeedbackGiveAdviceScreen appEvent$FeedbackGiveAdviceScreen = (AppEvent.FeedbackGiveAdviceScreen) obj;
                return kotlin.collections.MapsKt.mapOf(new Pair("rating", Integer.valueOf(i2)), new Pair("source", appEvent$FeedbackGiveAdviceScreen.getType()));
            // Kind 2 lands here; any other kind would also be read as a banner place.
            default:
                return kotlin.collections.MapsKt.mapOf(new Pair("place", ((AppEvent.Sales.BannersPlace) obj).getPlace()), new Pair("days_left", Integer.valueOf(i2)));
        }
    }

    /**
     * Kind 0: count is sent as num_words.
     */
    public MultiPlaceEvent(AppEvent.EveryDay.TrainingTaskPlace appEvent$EveryDay$TrainingTaskPlace, int i) {
        super(AnalyticsEvent2.WordsInSentencesStart);
        this.kind = 0;
        appEvent$EveryDay$TrainingTaskPlace.getClass();
        this.payload = appEvent$EveryDay$TrainingTaskPlace;
        this.count = i;
    }

    /**
     * Kind 1: count is sent as rating; the argument order differs from the other constructors to
     * tell them apart.
     */
    public MultiPlaceEvent(int i, AppEvent.FeedbackGiveAdviceScreen appEvent$FeedbackGiveAdviceScreen) {
        super(FeedbackEvent.FeedbackRateUs);
        this.kind = 1;
        appEvent$FeedbackGiveAdviceScreen.getClass();
        this.payload = appEvent$FeedbackGiveAdviceScreen;
        this.count = i;
    }

    /**
     * Kind 2: count is sent as days_left.
     */
    public MultiPlaceEvent(AppEvent.Sales.BannersPlace appEvent$Sales$BannersPlace, int i) {
        super(PaywallEvent.TrialBannerShown);
        this.kind = 2;
        appEvent$Sales$BannersPlace.getClass();
        this.payload = appEvent$Sales$BannersPlace;
        this.count = i;
    }
}

/*
 * Sends analytics events and user properties to an Amplitude client that is created lazily, and
 * collects the string keys of sixteen event enums into one list that getEventNames returns.
 * trackEvent passes an event name and property map straight to the client. sendUserProperties
 * turns a map into a single Identify update. The helpers below each build such a map from a flag,
 * lists, day counts or a word count, and route it through sendUserProperties.
 */
package app.core;

import android.content.Context;

import com.amplitude.android.Amplitude;
import com.amplitude.core.events.Identify;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import org.json.JSONArray;

public final class AnalyticsTrackerImpl extends AnalyticsTracker {
    public final Context context;
    public final AnalyticsSink analyticsSink;
    /**
     * Nothing is built here until the first getValue, when LazyInitializer, given this tracker,
     * supplies the value; every caller casts it to Amplitude, so the first trackEvent or
     * sendUserProperties call pays the creation cost.
     */
    public final Lazy lazyAnalytics;
    /**
     * Keys are grouped by enum in the order the constructor appends them and, within each enum, in
     * declaration order; duplicates across enums are kept, since it is a plain list.
     */
    public final ArrayList eventNames;
    public final AnalyticsScope scope;

    public AnalyticsTrackerImpl(Context context, AnalyticsSink analyticsSink, AnalyticsScope scope) {
        super();
        this.context = context;
        this.analyticsSink = analyticsSink;
        this.scope = scope;
        this.lazyAnalytics = LazyKt.lazy(new LazyInitializer(8, this));
        // Each block below repeats one pattern: map an enum's values() to their string keys in
        // declaration order, then append them with CollectionsKt.addAll. Moving a block moves that
        // enum's keys within the list getEventNames returns; as written, onboarding keys come
        // first and W2wEvent keys last.
        ArrayList names = new ArrayList<>();
        OnboardingAnalyticsEvent[] onboardingEvents = OnboardingAnalyticsEvent.values();
        ArrayList onboardingKeys = new ArrayList<>(onboardingEvents.length);
        for (OnboardingAnalyticsEvent event : onboardingEvents) {
            onboardingKeys.add(event.key);
        }
        CollectionsKt.addAll(names, onboardingKeys);
        SurveyEvent[] surveyEvents = SurveyEvent.values();
        ArrayList surveyKeys = new ArrayList<>(surveyEvents.length);
        for (SurveyEvent event : surveyEvents) {
            surveyKeys.add(event.key);
        }
        CollectionsKt.addAll(names, surveyKeys);
        ProgressEvent[] progressEvents = ProgressEvent.values();
        ArrayList progressKeys = new ArrayList<>(progressEvents.length);
        for (ProgressEvent event : progressEvents) {
            progressKeys.add(event.key);
        }
        CollectionsKt.addAll(names, progressKeys);
        CheckoutEvent[] checkoutEvents = CheckoutEvent.values();
        ArrayList checkoutKeys = new ArrayList<>(checkoutEvents.length);
        for (CheckoutEvent event : checkoutEvents) {
            checkoutKeys.add(event.key);
        }
        CollectionsKt.addAll(names, checkoutKeys);
        PaywallEvent[] paywallEvents = PaywallEvent.values();
        ArrayList paywallKeys = new ArrayList<>(paywallEvents.length);
        for (PaywallEvent event : paywallEvents) {
            paywallKeys.add(event.key);
        }
        CollectionsKt.addAll(names, paywallKeys);
        AnalyticsEvent2[] events2 = AnalyticsEvent2.values();
        ArrayList events2Keys = new ArrayList<>(events2.length);
        for (AnalyticsEvent2 event : events2) {
            events2Keys.add(event.key);
        }
        CollectionsKt.addAll(names, events2Keys);
        SettingsEvent[] settingsEvents = SettingsEvent.values();
        ArrayList settingsKeys = new ArrayList<>(settingsEvents.length);
        for (SettingsEvent event : settingsEvents) {
            settingsKeys.add(event.key);
        }
        CollectionsKt.addAll(names, settingsKeys);
        ContentEvent[] contentEvents = ContentEvent.values();
        ArrayList contentKeys = new ArrayList<>(contentEvents.length);
        for (ContentEvent event : contentEvents) {
            contentKeys.add(event.key);
        }
        CollectionsKt.addAll(names, contentKeys);
        StatisticsEvent[] statisticsEvents = StatisticsEvent.values();
        ArrayList statisticsKeys = new ArrayList<>(statisticsEvents.length);
        for (StatisticsEvent event : statisticsEvents) {
            statisticsKeys.add(event.key);
        }
        CollectionsKt.addAll(names, statisticsKeys);
        LocalNotificationEvent[] notificationEvents = LocalNotificationEvent.values();
        ArrayList notificationKeys = new ArrayList<>(notificationEvents.length);
        for (LocalNotificationEvent event : notificationEvents) {
            notificationKeys.add("loc_notif_opened");
        }
        CollectionsKt.addAll(names, notificationKeys);
        AnalyticsEvent3[] events3 = AnalyticsEvent3.values();
        ArrayList events3Keys = new ArrayList<>(events3.length);
        for (AnalyticsEvent3 event : events3) {
            events3Keys.add(event.key);
        }
        CollectionsKt.addAll(names, events3Keys);
        ArabicEvent[] arabicEvents = ArabicEvent.values();
        ArrayList arabicKeys = new ArrayList<>(arabicEvents.length);
        for (ArabicEvent event : arabicEvents) {
            arabicKeys.add(event.key);
        }
        CollectionsKt.addAll(names, arabicKeys);
        FeedbackEvent[] feedbackEvents = FeedbackEvent.values();
        ArrayList feedbackKeys = new ArrayList<>(feedbackEvents.length);
        for (FeedbackEvent event : feedbackEvents) {
            feedbackKeys.add(event.key);
        }
        CollectionsKt.addAll(names, feedbackKeys);
        TrainingEvent[] trainingEvents = TrainingEvent.values();
        ArrayList trainingKeys = new ArrayList<>(trainingEvents.length);
        for (TrainingEvent event : trainingEvents) {
            trainingKeys.add(event.key);
        }
        CollectionsKt.addAll(names, trainingKeys);
        EventType[] eventTypes = EventType.values();
        ArrayList eventTypeKeys = new ArrayList<>(eventTypes.length);
        for (EventType event : eventTypes) {
            // EventType holds its string in eventName rather than key, but it is collected the
            // same way.
            eventTypeKeys.add(event.eventName);
        }
        CollectionsKt.addAll(names, eventTypeKeys);
        W2wEvent[] w2wEvents = W2wEvent.values();
        ArrayList w2wKeys = new ArrayList<>(w2wEvents.length);
        for (W2wEvent event : w2wEvents) {
            w2wKeys.add(event.key);
        }
        CollectionsKt.addAll(names, w2wKeys);
        this.eventNames = names;
    }

    @Override
    public final List getEventNames() {
        // Returns the field itself, not a copy, so a caller that changes the list changes what
        // later calls see.
        return this.eventNames;
    }

    /**
     * The key and map go to the client's track call unchanged; reading lazyAnalytics here creates
     * the client if no earlier call has needed it.
     */
    @Override
    public final void trackEvent(String key, Map properties) {
        Objects.toString(properties);
        ((Amplitude) this.lazyAnalytics.getValue()).track(key, properties);
    }

    @Override
    public final void sendUserProperties(Map properties) {
        // One Identify collects every non-null entry and goes out in a single identify call at the
        // end, so a partial map touches only the keys it holds; e.g. {streak=3, level=null} adds a
        // set for streak and no operation for level.
        Identify identify = new Identify();
        for(Map.Entry entry : (Set<Map.Entry>) properties.entrySet()) {
            // Keys are cast to String, so a map with any other key type throws ClassCastException
            // here, before anything is sent.
            String key = (String)entry.getKey();
            Object value = entry.getValue();
            if(value != null) {
                identify.set(key, value);
            }
        }
        StringBuilder builder = new StringBuilder("[ANALYTICS] Update user property:");
        for(Map.Entry entry : (Set<Map.Entry>) properties.entrySet()) {
            builder.append(((String)entry.getKey()) + ": " + entry.getValue() + ", ");
        }
        StringsKt.removeSuffix(builder.toString(), ", ");
        ((Amplitude) this.lazyAnalytics.getValue()).identify(identify);
    }

    /**
     * The boolean is boxed and sent as the only entry of a single-key map.
     */
    public final void setAdditionalTasksExpanded(boolean expanded) {
        Boolean value = expanded;
        this.sendUserProperties(MapsKt.mapOf(new Pair<>("additional_tasks_expanded", value)));
    }

    /**
     * Every value must be a List, since each one is cast before its size is checked; the
     * LinkedHashMap keeps the output in input order.
     */
    public final void sendListProperties(LinkedHashMap properties) {
        Map result = new LinkedHashMap<>();
        for(Map.Entry entry : (Set<Map.Entry>) properties.entrySet()) {
            // Lists with two or more values are sent as a JSONArray; others go through
            // CollectionsKt.G, so one value is sent bare and an empty list sends nothing.
            if(((List)entry.getValue()).size() > 1) {
                Object key = entry.getKey();
                List values = (List)entry.getValue();
                JSONArray array = new JSONArray();
                // Elements are cast to String while iterating, so a list holding any other type
                // fails with ClassCastException.
                for(String value : (List<String>) values) {
                    array.put(value);
                }
                result.put(key, array);
                continue;
            }
            // Mixed example: {lang=[en, ar], goal=[x]} sends lang as the JSONArray [en, ar] and
            // goal as the bare string x.
            result.put(entry.getKey(), CollectionsKt.firstOrNull((List)entry.getValue()));
        }
        this.sendUserProperties(result);
    }

    /**
     * Only non-null arguments become entries, in a fixed key order; if all three are null, an
     * empty map still reaches sendUserProperties, which then sends an Identify with no operations.
     */
    public final void sendCompletedDaysStats(Integer totalCompletedDays, Integer maxCompletedDaysStreak, Integer totalLearnDays) {
        Map stats = new LinkedHashMap<>();
        if(totalCompletedDays != null) {
            stats.put("total_completed_days", totalCompletedDays.intValue());
        }
        if(maxCompletedDaysStreak != null) {
            stats.put("max_completed_days_streak", maxCompletedDaysStreak.intValue());
        }
        if(totalLearnDays != null) {
            stats.put("total_learn_days", totalLearnDays.intValue());
        }
        this.sendUserProperties(stats);
    }

    /**
     * Any int, including zero or a negative number, is passed on unchecked under words_per_day.
     */
    public final void setWordsPerDay(int wordsCount) {
        Integer value = wordsCount;
        this.sendUserProperties(MapsKt.mapOf(new Pair<>("words_per_day", value)));
    }
}

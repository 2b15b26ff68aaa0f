/*
 * Tracks app use by keeping the first-use time, last-visit time and a visit count in preferences,
 * storing a visit with the day's goals, and counting the goals met this week. countVisitsThisWeek
 * narrows a list of visits to the current week and hands it to countQualifying, which tallies met
 * goals across three count/goal pairs. startDay inserts through the repository's DAO and then
 * reads the current visit back. The preference accessors index PROPERTIES, so their behaviour
 * depends on its order.
 */
package app.core;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.rxjava3.core.Single;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KProperty;

public final class VisitTracker {
    public final Logger logger;

    public final AnalyticsServices analyticsServices;

    public final RemoteDataHolder remoteDataHolder;

    public final AnalyticsTrackerImpl analyticsTracker;

    public final VisitRepository visitRepository;

    public final BooleanPref firstUsePref;

    public final BooleanPref lastVisitPref;

    public final BooleanPref daysInUsePref;

    // Property references passed to the preference delegates
    public static final KProperty[] PROPERTIES;

    static {
        PropertyReference1Impl firstUseDateRef = new PropertyReference1Impl(VisitTracker.class, "firstUseDate", "getFirstUseDate()J", 0);
        ReflectionFactory factory = new ReflectionFactory();
        // The order here is fixed by the accessors: index 0 is read and written for the first-use
        // date, and index 2 is read for the visit count.
        PROPERTIES = new KProperty[]{factory.property1(firstUseDateRef),
                PropertyReferences.create(VisitTracker.class, "lastVisitTimestamp", "getLastVisitTimestamp()J", 0, factory),
                PropertyReferences.create(VisitTracker.class, "visitsCount", "getVisitsCount()I", 0, factory)};
    }

    public VisitTracker(AppComponent2 appComponent, Logger logger, AppHelpers helper, AnalyticsServices analyticsServices, RemoteDataHolder remoteDataHolder, AnalyticsTrackerImpl analyticsTracker, VisitRepository visitRepository) {
        super();
        this.logger = logger;
        this.analyticsServices = analyticsServices;
        this.remoteDataHolder = remoteDataHolder;
        this.analyticsTracker = analyticsTracker;
        this.visitRepository = visitRepository;
        // The other two preferences are built over the component's preferences with defaults of 0L
        // and 0, so they read as zero until written.
        this.firstUsePref = appComponent.firstUseDatePref();
        this.lastVisitPref = new BooleanPref(appComponent.preferences, "lastVisitTimestamp", 0L);
        this.daysInUsePref = new BooleanPref(appComponent.preferences, "daysInUseCount", 0);
    }

    /**
     * Counts, for each of the three count/target pairs of an entry, the entries whose count
     * reached a non-zero target, and returns the sum of the three counts.
     */
    public static int countQualifying(List<VisitModel> visitors) {
        Iterable<VisitModel> entries = visitors;
        int target = 0;
        // An empty collection skips the loop and leaves this tally at 0, so an empty list returns
        // 0.
        if (!(entries instanceof Collection) || !((Collection) entries).isEmpty()) {
            for (VisitModel visitor : entries) {
                if (visitor.repeatedWordsCount >= visitor.repeatWordsGoal && visitor.repeatWordsGoal != 0) {
                    target++;
                    // The tally can only turn negative by wrapping past Integer.MAX_VALUE, and
                    // that case throws instead of returning a wrong count.
                    if (target < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
        }
        int weekly = 0;
        if (!(entries instanceof Collection) || !((Collection) entries).isEmpty()) {
            for (VisitModel visitor : entries) {
                if (visitor.learnedWordsCount >= visitor.learnWordsGoal && visitor.learnWordsGoal != 0) {
                    weekly++;
                    if (weekly < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
        }
        int perfect = 0;
        if (!(entries instanceof Collection) || !((Collection) entries).isEmpty()) {
            for (VisitModel visitor : entries) {
                if (visitor.trainedWordsCount >= visitor.trainWordsGoal && visitor.trainWordsGoal != 0) {
                    perfect++;
                    if (perfect < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
        }
        // Example: entry A has repeated 5 of goal 5, learned 3 of goal 4 and trained 0 of goal 0;
        // entry B has repeated 2 of goal 1 and learned 4 of goal 4. That gives 2 + 1 + 0 = 3,
        // because a zero goal never counts as met.
        return (target + weekly) + perfect;
    }

    public final long getFirstUseDate() {
        // A stored 0 means no first-use time was recorded, which recordFirstUseIfUnset relies on.
        return ((Number) firstUsePref.getValue(PROPERTIES[0])).longValue();
    }

    public final int getVisitsCount() {
        return ((Number) daysInUsePref.getValue(PROPERTIES[2])).intValue();
    }

    public final int countVisitsThisWeek(List<VisitModel> visitors) {
        Date now = new Date();
        // The week's first day comes from the default locale, so the window moves when the locale
        // changes.
        DayOfWeek startWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
        // Start of the current week at 03:00 local time
        Instant weekStartDate = LocalDateTime.ofInstant(Instant.ofEpochMilli(now.getTime()), ZoneId.systemDefault()).with(TemporalAdjusters.previousOrSame(startWeek)).truncatedTo(ChronoUnit.DAYS).atZone(ZoneId.systemDefault()).withHour(3).toInstant();
        // Example: on a Wednesday in a locale whose week starts on Monday, start is Monday 03:00.
        // On a Monday before 03:00, start is 03:00 later that same day, so earlier visits that day
        // are left out.
        Date start = Date.from(weekStartDate);
        Date end = AppHelpers.getStartOfNextWeek();
        List<VisitModel> entities = new ArrayList<>();
        for (VisitModel it : visitors) {
            // Both bounds are inclusive, so a visit dated exactly at start or at the next week's
            // start is counted.
            if ((it.date.getTime() >= start.getTime()) && (it.date.getTime() <= end.getTime())) {
                entities.add(it);
            }
        }
        return countQualifying(entities);
    }

    /**
     * Stores today's visit, dated today at 3 a.m. (the app's day start), with the day's goals and no
     * counts yet, and gives it back as stored.
     */
    public final Single<VisitModel> startDay(int learnGoal, int repeatGoal, int trainGoal, int sentencesGoal) {
        // The learn and repeat goals are passed to the constructor in swapped order: repeatGoal
        // goes fifth and learnGoal sixth.
        VisitModel visit = new VisitModel(0, AppHelpers.getTodayAtThreeAm(), null, false, repeatGoal, learnGoal, trainGoal, 0, sentencesGoal,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false);
        // The id returned by the insert is ignored. The result is whatever getCurrentVisit emits
        // after the insert has finished.
        return visitRepository.dao.insert(visit).flatMap(id -> visitRepository.getCurrentVisit());
    }

    public final void recordFirstUseIfUnset() {
        // Only the first call stores a time. Later calls keep the original value unless the
        // preference is reset to 0.
        if (getFirstUseDate() == 0L) {
            long now = new Date().getTime();
            this.firstUsePref.setValue(now, PROPERTIES[0]);
        }
    }
}

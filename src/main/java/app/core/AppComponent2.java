/*
 * Exposes the app's settings as typed preference objects over one SharedPreferences instance. The
 * constructor keeps the preferences, wraps the context in a ContextHolder2 and builds the
 * reinstall-check flag once. Every accessor method instead returns a new BooleanPref on each call,
 * pairing a fixed key with a default. The static properties array supplies the Kotlin property
 * reference that delegated reads and writes take as their second argument, as IdiomsViewModel does
 * with its own array.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AppComponent2 {
    /**
     * Filled in the static block with a single reference named isReinstalledByCheckCompleted,
     * matching the key of reinstallCheckCompleted, so index 0 is its only slot.
     */
    public static final KProperty[] properties;
    public final SharedPreferences preferences;
    public final ContextHolder2 contextStore;
    /**
     * Built once per instance with default false, unlike the preferences below, which are rebuilt
     * on every call.
     */
    public final BooleanPref reinstallCheckCompleted;

    static {
        PropertyReference1Impl reference = new PropertyReference1Impl(AppComponent2.class, "isReinstalledByCheckCompleted", "isReinstalledByCheckCompleted()Z", 0);
        properties = new KProperty[]{Reflection.property1(reference)};
    }

    public AppComponent2(Context context, SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
        this.contextStore = new ContextHolder2(context);
        this.reinstallCheckCompleted = new BooleanPref(sharedPreferences, "isReinstalledByCheckCompleted", Boolean.FALSE);
    }

    /**
     * Two calls to any accessor here give distinct wrapper objects over the same key, so whatever
     * they share lives only in the preferences.
     */
    public final BooleanPref<Long> firstUseDatePref() {
        Long l = 0L;
        SharedPreferences sharedPreferences = this.preferences;
        return new BooleanPref(sharedPreferences, "firstUseDate", l);
    }

    /**
     * The default for learningWordsInDayCount is 8, while revision below starts from 0.
     */
    public final BooleanPref<Integer> learningWordsInDayCountPref() {
        Integer num = 8;
        SharedPreferences sharedPreferences = this.preferences;
        return new BooleanPref(sharedPreferences, "learningWordsInDayCount", num);
    }

    public final BooleanPref<Integer> revisionPref() {
        Integer num = 0;
        SharedPreferences sharedPreferences = this.preferences;
        return new BooleanPref(sharedPreferences, "revision", num);
    }

    /**
     * nativeLanguage and userCountry both default to the empty string.
     */
    public final BooleanPref<String> nativeLanguagePref() {
        return new BooleanPref(this.preferences, "nativeLanguage", "");
    }

    public final BooleanPref<Long> trialReminderTimePref() {
        Long l = 0L;
        SharedPreferences sharedPreferences = this.preferences;
        return new BooleanPref(sharedPreferences, "trialReminderTime", l);
    }

    /** The daily reminder time ("notificationsTime") until the user picks one: 20:00 today. */
    public final long defaultNotificationTime() {
        // Calendar.getInstance gives the current moment in the default time zone, and only the
        // time fields are overwritten, so the date stays today's: called at 21:15, the result is
        // 20:00:00.000 of that same day, 75 minutes earlier.
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY is the 24-hour field, so 20 means 8 pm; seconds and milliseconds are cleared
        // so the value lands exactly on the minute.
        calendar.set(Calendar.HOUR_OF_DAY, 20);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public final BooleanPref<Boolean> isAnswerSoundOnPref() {
        Boolean bool = Boolean.FALSE;
        SharedPreferences sharedPreferences = this.preferences;
        return new BooleanPref(sharedPreferences, "isAnswerSoundOn", bool);
    }

    public final BooleanPref<Boolean> isListeningEnabledPref() {
        // isListeningEnabled and isPronouncingEnabled default to true; every other Boolean
        // preference in this class defaults to false.
        Boolean bool = Boolean.TRUE;
        SharedPreferences sharedPreferences = this.preferences;
        return new BooleanPref(sharedPreferences, "isListeningEnabled", bool);
    }

    public final BooleanPref<Boolean> isOnBoardingShowingPref() {
        Boolean bool = Boolean.FALSE;
        SharedPreferences sharedPreferences = this.preferences;
        return new BooleanPref(sharedPreferences, "isOnBoardingShowing", bool);
    }

    /** Set once the onboarding paywall was bought or closed for good (also OnboardingStateStore's flag). */
    public final BooleanPref<Boolean> onboardingPaywallCompletedPref() {
        return new BooleanPref(this.preferences, "isOnboardingPaywallCompleted", Boolean.FALSE);
    }

    public final BooleanPref<Boolean> isHardBlockPaywallPref() {
        Boolean bool = Boolean.FALSE;
        SharedPreferences sharedPreferences = this.preferences;
        return new BooleanPref(sharedPreferences, "isHardBlockPaywall", bool);
    }

    public final BooleanPref<Boolean> isPronouncingEnabledPref() {
        Boolean bool = Boolean.TRUE;
        SharedPreferences sharedPreferences = this.preferences;
        return new BooleanPref(sharedPreferences, "isPronouncingEnabled", bool);
    }

    public final BooleanPref<Boolean> isTestCompletePref() {
        Boolean bool = Boolean.FALSE;
        SharedPreferences sharedPreferences = this.preferences;
        return new BooleanPref(sharedPreferences, "isTestComplete", bool);
    }

    public final BooleanPref<Boolean> shouldShowRecordPermissionDialogPref() {
        Boolean bool = Boolean.FALSE;
        SharedPreferences sharedPreferences = this.preferences;
        return new BooleanPref(sharedPreferences, "shouldShowRecordPermissionDialog", bool);
    }

    public final BooleanPref<Long> timeInLearningPref() {
        Long l = 0L;
        SharedPreferences sharedPreferences = this.preferences;
        return new BooleanPref(sharedPreferences, "timeInLearning", l);
    }

    public final BooleanPref<String> userCountryPref() {
        return new BooleanPref(this.preferences, "userCountry", "");
    }
}

/*
 * Groups app settings held as preference-backed properties: the notification switch and time, the
 * notification and record permission-dialog flags, listening, pronouncing, answer sound, rating,
 * migration and hint flags. Each pref object is created once in the constructor, either directly
 * on the shared preferences with a key and default, or from a factory method on AppComponent2.
 * Accessors read and write through getValue and setValue, passing the matching entry of PROPERTIES
 * as the property reference.
 */
package app.core;

import android.content.Context;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KProperty;

public final class NotificationSwitchState {
    /**
     * Property references in a fixed order that the accessors index directly: 0 is the
     * notifications permission-dialog flag, 3 pronouncing, 8 the notifications switch and 9 the
     * notification time. Reordering entries would hand a pref the wrong reference.
     */
    public static final KProperty[] PROPERTIES;
    public final BooleanPref answerSoundOn;
    public final BooleanPref appRating;
    public final BooleanPref constructorHintShown;
    public final Context context;
    public final LanguageLevelPrefs featureFlags;
    public final BooleanPref listeningEnabled;
    public final BooleanPref learningWordsInDay;
    public final BooleanPref migrationFlowChecked;
    public final BooleanPref needToShowPronouncingArrow;
    public final BooleanPref notificationTime;
    public final BooleanPref notificationsEnabled;
    public final BooleanPref pronouncingEnabled;
    public final BooleanPref shouldShowNotificationsPermissionDialog;
    public final BooleanPref shouldShowRecordPermissionDialog;
    public final VisitTracker visitTracker;
    public final BannerStateProvider bannerStateProvider;

    static {
        // The first entry is built through ReflectionFactory.property1 and the rest through
        // PropertyReferences.create, all sharing one factory instance.
        PropertyReference1Impl property = new PropertyReference1Impl(NotificationSwitchState.class, "isShouldShowNotificationsPermissionDialog", "isShouldShowNotificationsPermissionDialog()Z", 0);
        ReflectionFactory reflectionFactory = new ReflectionFactory();
        PROPERTIES = new KProperty[]{reflectionFactory.property1(property), PropertyReferences.create(NotificationSwitchState.class, "learningWordsInDay", "getLearningWordsInDay()I", 0, reflectionFactory), PropertyReferences.create(NotificationSwitchState.class, "isListeningEnabled", "isListeningEnabled()Z", 0, reflectionFactory), PropertyReferences.create(NotificationSwitchState.class, "isPronouncingEnabled", "isPronouncingEnabled()Z", 0, reflectionFactory), PropertyReferences.create(NotificationSwitchState.class, "isAnswerSoundOn", "isAnswerSoundOn()Z", 0, reflectionFactory), PropertyReferences.create(NotificationSwitchState.class, "appRating", "getAppRating()I", 0, reflectionFactory), PropertyReferences.create(NotificationSwitchState.class, "isMigrationFlowChecked", "isMigrationFlowChecked()Z", 0, reflectionFactory), PropertyReferences.create(NotificationSwitchState.class, "isShouldShowRecordPermissionDialog", "isShouldShowRecordPermissionDialog()Z", 0, reflectionFactory), PropertyReferences.create(NotificationSwitchState.class, "isNotificationEnabled", "isNotificationEnabled()Z", 0, reflectionFactory), PropertyReferences.create(NotificationSwitchState.class, "notificationTimeInMillis", "getNotificationTimeInMillis()J", 0, reflectionFactory), PropertyReferences.create(NotificationSwitchState.class, "isNeedToShowArrow", "isNeedToShowArrow()Z", 0, reflectionFactory), PropertyReferences.create(NotificationSwitchState.class, "isConstructorFirstTimeHintShown", "isConstructorFirstTimeHintShown()Z", 0, reflectionFactory)};
    }

    public NotificationSwitchState(Context context, LanguageLevelPrefs featureFlags, AppComponent2 preferences, BannerStateProvider bannerStateProvider, VisitTracker visitTracker) {
        // getClass() on each argument throws NullPointerException for null, so these four
        // dependencies fail fast; context is not checked this way.
        featureFlags.getClass();
        preferences.getClass();
        bannerStateProvider.getClass();
        visitTracker.getClass();
        this.context = context;
        this.featureFlags = featureFlags;
        this.bannerStateProvider = bannerStateProvider;
        this.visitTracker = visitTracker;
        // Prefs built here bind a key in preferences.preferences to a default, for example
        // shouldShowNotificationsPermissionDialog defaults to false and
        // isNeedToShowPronouncingHelpArrow to true.
        this.shouldShowNotificationsPermissionDialog = new BooleanPref(preferences.preferences, "shouldShowNotificationsPermissionDialog", Boolean.FALSE);
        // These four prefs come ready-made from AppComponent2 rather than being built here with a
        // key and default.
        this.learningWordsInDay = preferences.learningWordsInDayCountPref();
        this.listeningEnabled = preferences.isListeningEnabledPref();
        this.pronouncingEnabled = preferences.isPronouncingEnabledPref();
        this.answerSoundOn = preferences.isAnswerSoundOnPref();
        this.appRating = new BooleanPref(preferences.preferences, "appRating1", 0);
        this.migrationFlowChecked = new BooleanPref(preferences.preferences, "isMigrationFlowChecked", Boolean.FALSE);
        this.shouldShowRecordPermissionDialog = preferences.shouldShowRecordPermissionDialogPref();
        this.notificationsEnabled = new BooleanPref(preferences.preferences, "isNotificationsEnabled", Boolean.FALSE);
        // The default notification time is taken from preferences.defaultNotificationTime() when
        // this object is constructed and boxed as a Long.
        this.notificationTime = new BooleanPref(preferences.preferences, "notificationsTime", Long.valueOf(preferences.defaultNotificationTime()));
        this.needToShowPronouncingArrow = new BooleanPref(preferences.preferences, "isNeedToShowPronouncingHelpArrow", Boolean.TRUE);
        this.constructorHintShown = new BooleanPref(preferences.preferences, "isConstructorFirstTimeHintShown", Boolean.FALSE);
    }

    public final long getNotificationTimeInMillis() {
        // The stored value is cast to Number and converted with longValue.
        return ((Number) this.notificationTime.getValue(PROPERTIES[9])).longValue();
    }

    public final void setNotificationTimeInMillis(long time) {
        // Boxed to Long to match the Long default given in the constructor.
        this.notificationTime.setValue(Long.valueOf(time), PROPERTIES[9]);
    }

    public final boolean isNotificationsEnabled() {
        // Reads false until setNotificationsEnabled stores a value, since the pref's default is
        // false.
        return ((Boolean) this.notificationsEnabled.getValue(PROPERTIES[8])).booleanValue();
    }

    public final boolean isShouldShowNotificationsPermissionDialog() {
        return ((Boolean) this.shouldShowNotificationsPermissionDialog.getValue(PROPERTIES[0])).booleanValue();
    }

    public final void setNotificationsEnabled(boolean enabled) {
        this.notificationsEnabled.setValue(Boolean.valueOf(enabled), PROPERTIES[8]);
    }

    public final void setPronouncingEnabled(boolean enabled) {
        // Writes through PROPERTIES[3], the entry for isPronouncingEnabled.
        this.pronouncingEnabled.setValue(Boolean.valueOf(enabled), PROPERTIES[3]);
    }

    public final void enableNotificationsPermissionDialog() {
        // Sets the dialog flag to true; within this class there is no setter back to false, only
        // the reader isShouldShowNotificationsPermissionDialog.
        this.shouldShowNotificationsPermissionDialog.setValue(Boolean.TRUE, PROPERTIES[0]);
    }
}

/*
 * Collects the repositories and settings that make up the user's state and builds two preference
 * properties from the given AppComponent2. isNewbie is a BooleanPref stored in that component's
 * preferences, and timeInApp is the pref that timeInLearningPref returns. The static PROPERTIES
 * array holds Kotlin property references for both: slot 0 is isNewbie and slot 1 is timeInApp.
 */
package app.core;

import android.content.Context;

import java.util.Objects;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KProperty;

public final class UserPreferences {
    public static final KProperty[] PROPERTIES;
    public final Context context;
    public final VocabularyRepository store;
    public final ExerciseRepository userRepository;
    public final VisitRepository settings;
    public final OffersPreferences tracker;
    public final AppAccessRepository timeProvider;
    public final BooleanPref isNewbie;
    public final BooleanPref timeInApp;

    static {
        PropertyReference1Impl isNewbieReference = new PropertyReference1Impl(UserPreferences.class, "isNewbie", "isNewbie()Z", 0);
        ReflectionFactory reflector = new ReflectionFactory();
        // The JVM descriptors show that isNewbie reads a boolean ("Z") and getTimeInApp a long
        // ("J"). The order of this array must match how the properties are looked up by index.
        PROPERTIES = new KProperty[]{reflector.property1(isNewbieReference), PropertyReferences.create(UserPreferences.class, "timeInApp", "getTimeInApp()J", 0, reflector)};
    }

    public UserPreferences(Context context, VocabularyRepository store, ExerciseRepository repository, VisitRepository settings, OffersPreferences tracker, AppAccessRepository timeProvider, AppComponent2 initialValue) {
        // context is stored without a check, while every other argument must be non-null.
        Objects.requireNonNull(store);
        Objects.requireNonNull(repository);
        Objects.requireNonNull(settings);
        Objects.requireNonNull(tracker);
        Objects.requireNonNull(timeProvider);
        Objects.requireNonNull(initialValue);
        this.context = context;
        this.store = store;
        this.userRepository = repository;
        this.settings = settings;
        this.tracker = tracker;
        this.timeProvider = timeProvider;
        // Stored under the key "isNewbie" and reads as false until something writes it.
        this.isNewbie = new BooleanPref(initialValue.preferences, "isNewbie", Boolean.FALSE);
        this.timeInApp = initialValue.timeInLearningPref();
    }
}

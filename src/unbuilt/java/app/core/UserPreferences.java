package app.core;

import android.content.Context;

import java.util.Objects;

public final class UserPreferences {
    /**
     * Reflection descriptors for isNewbie at index 0 and timeInApp at index 1. The order must
     * match the properties.
     */
    public static final ReflectedProperty[] PROPERTIES;
    public final Context context;
    public final VocabularyRepository store;
    public final ScopeOwner userRepository;
    public final ViewState3 settings;
    public final OffersPreferences tracker;
    public final AppAccessRepository timeProvider;
    public final PreferenceProperty isNewbie;
    public final PreferenceProperty timeInApp;

    static {
        PropertyReference isNewbieReference = new PropertyReference(UserPreferences.class, "isNewbie", "isNewbie()Z", 0);
        PropertyReflector reflector = ReflectionAccess.factory;
        PROPERTIES = new ReflectedProperty[]{reflector.property(isNewbieReference), ReflectionHelpers.createProperty(UserPreferences.class, "timeInApp", "getTimeInApp()J", 0, reflector)};
    }

    public UserPreferences(Context context, VocabularyRepository store, ScopeOwner repository, ViewState3 settings, OffersPreferences tracker, AppAccessRepository timeProvider, AppComponent2 initialValue) {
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
        // isNewbie is stored in initialValue.preferences under the key "isNewbie" and reads false
        // until written.
        this.isNewbie = new PreferenceProperty(initialValue.preferences, "isNewbie", Boolean.FALSE);
        // timeInApp is taken from initialValue rather than created here.
        this.timeInApp = initialValue.getTimeInLearning();
    }
}

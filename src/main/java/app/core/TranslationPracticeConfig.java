package app.core;

import com.daldano.data.server.RemoteDataSource;
import com.daldano.domain.TranslationPracticeDirection;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class TranslationPracticeConfig {
    /**
     * Index order is fixed: 0 user language, 1 target language, 2 user country, 3 direction
     * ordinal, 4 animation flag. The getValue calls below rely on these indices.
     */
    public static final KProperty[] PROPERTIES;
    public final ExerciseRepository store;
    public final SettingsStore wordRepository;
    public final TranslationPracticeRepository progressStore;
    public final VisitRepository settingsStore;
    public final Owner analyticsTracker;
    public final RemoteDataSource remoteDataSource;
    public final LanguageLevelPrefs remoteCache;
    public final BooleanPref userLanguagePref;
    public final BooleanPref targetLanguagePref;
    public final BooleanPref directionPref;
    public final BooleanPref animationPref;
    public TranslationPracticeDirection translationPracticeDirection;
    public boolean initialized;

    static {
        PropertyReference1Impl userLanguageProperty = new PropertyReference1Impl(TranslationPracticeConfig.class, "userLanguage", "getUserLanguage()Ljava/lang/String;", 0);
        PROPERTIES = new KProperty[] {
            Reflection.property1(userLanguageProperty),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(TranslationPracticeConfig.class, "targetLanguage", "getTargetLanguage()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(TranslationPracticeConfig.class, "userCountry", "getUserCountry()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(TranslationPracticeConfig.class, "translationPracticeDirectionOrdinal", "getTranslationPracticeDirectionOrdinal()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(TranslationPracticeConfig.class, "shouldShowTranslationPracticeButtonAnimation", "getShouldShowTranslationPracticeButtonAnimation()Z", 0)) };
    }

    public TranslationPracticeConfig(final AppComponent2 appComponent, final ExerciseRepository store, final LanguageLevelPrefs remoteCache, final SettingsStore wordRepository, final TranslationPracticeRepository progressStore, final VisitRepository settingsStore, final Owner analyticsTracker, final RemoteDataSource remoteDataSource) {
        this.store = store;
        this.remoteCache = remoteCache;
        this.wordRepository = wordRepository;
        this.progressStore = progressStore;
        this.settingsStore = settingsStore;
        this.analyticsTracker = analyticsTracker;
        this.remoteDataSource = remoteDataSource;
        this.userLanguagePref = appComponent.nativeLanguagePref();
        // Stored defaults are "en" for the target language and true for the animation flag. The
        // direction default comes from the install tracker.
        this.targetLanguagePref = new BooleanPref(appComponent.preferences, "targetLanguage", "en");
        appComponent.userCountryPref();
        this.directionPref = new BooleanPref(appComponent.preferences, "translationPracticeDirection", TranslationPracticeDirection.FROM_ENG_TO_NATIVE.ordinal());
        this.animationPref = new BooleanPref(appComponent.preferences, "shouldShowTranslationPracticeButtonAnimation", Boolean.TRUE);
        // The stored ordinal indexes TranslationPracticeDirection.values(). An out-of-range value
        // throws here, and reordering the enum changes the meaning of saved values.
        this.translationPracticeDirection = TranslationPracticeDirection.values()[((Number) this.directionPref.getValue(TranslationPracticeConfig.PROPERTIES[3])).intValue()];
    }
    
    public final String getTargetLanguage2() {
        return (String)this.targetLanguagePref.getValue(TranslationPracticeConfig.PROPERTIES[1]);
    }
    
    public final String getUserLanguage2() {
        return (String)this.userLanguagePref.getValue(TranslationPracticeConfig.PROPERTIES[0]);
    }
    
    public final boolean isPracticeSupportedLanguage() {
        // The match is exact, so "es" without the "-US" region is not supported. The feature flag
        // must also be enabled.
        return java.util.Arrays.asList(new String[] { "ar", "cs", "de", "es-US", "fr", "pt", "ru", "tr", "uk" }).contains(this.getUserLanguage2()) && FeatureFlags.isEnabled();
    }
}

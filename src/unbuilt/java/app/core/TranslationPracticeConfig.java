package app.core;

import com.daldano.data.server.RemoteDataSource;
import com.daldano.domain.TranslationPracticeDirection;

public final class TranslationPracticeConfig {
    /**
     * Index order is fixed: 0 user language, 1 target language, 2 user country, 3 direction
     * ordinal, 4 animation flag. The getValue calls below rely on these indices.
     */
    public static final KProperty[] PROPERTIES;
    public final ScopeOwner store;
    public final WordRepository wordRepository;
    public final ProgressStore progressStore;
    public final ViewState3 settingsStore;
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
        PropertyFactory factory = Reflections.FACTORY;
        PROPERTIES = new KProperty[] {
            factory.property(userLanguageProperty),
            HashUtil.mutableProperty(TranslationPracticeConfig.class, "targetLanguage", "getTargetLanguage()Ljava/lang/String;", 0, factory), HashUtil.mutableProperty(TranslationPracticeConfig.class, "userCountry", "getUserCountry()Ljava/lang/String;", 0, factory), Formatter.mutableProperty(TranslationPracticeConfig.class, "translationPracticeDirectionOrdinal", "getTranslationPracticeDirectionOrdinal()I", 0, factory), Formatter.mutableProperty(TranslationPracticeConfig.class, "shouldShowTranslationPracticeButtonAnimation", "getShouldShowTranslationPracticeButtonAnimation()Z", 0, factory) };
    }

    public TranslationPracticeConfig(final AppComponent2 appComponent, final ScopeOwner store, final LanguageLevelPrefs remoteCache, final WordRepository wordRepository, final ProgressStore progressStore, final ViewState3 settingsStore, final Owner analyticsTracker, final RemoteDataSource remoteDataSource) {
        this.store = store;
        this.remoteCache = remoteCache;
        this.wordRepository = wordRepository;
        this.progressStore = progressStore;
        this.settingsStore = settingsStore;
        this.analyticsTracker = analyticsTracker;
        this.remoteDataSource = remoteDataSource;
        this.userLanguagePref = appComponent.getNativeLanguage();
        // Stored defaults are "en" for the target language and true for the animation flag. The
        // direction default comes from the install tracker.
        this.targetLanguagePref = new BooleanPref(appComponent.preferences, "targetLanguage", "en");
        appComponent.getUserCountry();
        this.directionPref = new BooleanPref(appComponent.preferences, "translationPracticeDirection", appComponent.installTracker.defaultDirectionOrdinal);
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
        return CollectionOverflow.listOf(new String[] { "ar", "cs", "de", "es-US", "fr", "pt", "ru", "tr", "uk" }).contains(this.getUserLanguage2()) && FeatureFlags.isEnabled();
    }
}

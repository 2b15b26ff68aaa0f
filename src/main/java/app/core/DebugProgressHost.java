/*
 * Gathers the repositories and preference stores the debug tools need, plus two preferences of its
 * own: the server environment, kept by enum name, and the base URL, which defaults to
 * production's. delegatedProperties gives each named setting a Kotlin property reference, in a
 * fixed order the screen indexes into.
 */
package app.core;

import android.content.SharedPreferences;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Debug settings' access to progress (component case 101): DebugProgressPresenter reads wordRepository,
 * MultiModeDelegate resets task dates through taskRepository. It is also the debug screen's
 * DebugRepository: the server environment and base URL it stores in the app's preferences.
 */
public final class DebugProgressHost {
    /**
     * Indexed by the debug screen: the stored settings first (0 and 1 named after DebugSettingsWrapper's
     * switches), then the onboarding and survey flags its reset clears (4 to 7).
     */
    public static final KProperty[] delegatedProperties;

    static {
        // Order matters: index 2 is baseUrl and index 3 is environment, so inserting a name shifts
        // every later index.
        String[] names = {"isSkipPaywallEnabled", "isShortTrainingEnabled", "baseUrl", "environment",
                "isOnboardingCompleted", "isSurveyCompleted", "isSurveyEnabled", "isSurveyShown"};
        delegatedProperties = new KProperty[names.length];
        for (int i = 0; i < names.length; i++) {
            // Each reference is built from its name and a getter signature with an Object return;
            // for example, baseUrl gets baseUrl()Ljava/lang/Object;.
            delegatedProperties[i] = Reflection.property1(new PropertyReference1Impl(DebugProgressHost.class, names[i], names[i] + "()Ljava/lang/Object;", 0));
        }
    }

    public final ExerciseRepository taskRepository;
    public final VisitRepository visitRepository;
    public final AbGroupStore abGroupStore;
    public final AppComponent2 preferences;
    public final ProgressUploader progressUploader;
    public final AppAccessRepository appAccessRepository;
    public final ProgressStore progressStore;
    public final WordRepository wordRepository;
    public final VocabularyRepository vocabularyRepository;
    public final OnboardingPrefs onboardingPrefs;
    public final EnvironmentPref environment;
    private final BooleanPref<String> baseUrlPref;

    public DebugProgressHost(ExerciseRepository taskRepository, VisitRepository visitRepository, AbGroupStore abGroupStore, AppComponent2 preferences, ProgressUploader progressUploader, AppAccessRepository appAccessRepository, ProgressStore progressStore, WordRepository wordRepository, VocabularyRepository vocabularyRepository, OnboardingPrefs onboardingPrefs) {
        this.taskRepository = taskRepository;
        this.visitRepository = visitRepository;
        this.abGroupStore = abGroupStore;
        this.preferences = preferences;
        this.progressUploader = progressUploader;
        this.appAccessRepository = appAccessRepository;
        this.progressStore = progressStore;
        this.wordRepository = wordRepository;
        this.vocabularyRepository = vocabularyRepository;
        this.onboardingPrefs = onboardingPrefs;
        // Both stores use the SharedPreferences held by preferences.
        this.environment = new EnvironmentPref(preferences.preferences);
        // Until a URL is stored, getBaseUrl returns production's URL.
        this.baseUrlPref = new BooleanPref<>(preferences.preferences, "baseUrl", ServerEnvironment.PRODUCTION.getUrl());
    }

    public String getBaseUrl() {
        return baseUrlPref.get();
    }

    public void setBaseUrl(String url) {
        baseUrlPref.set(url);
    }

    /** The stored server environment, kept by name; unset (or a name no longer known) reads as null. */
    public static final class EnvironmentPref {
        private final SharedPreferences preferences;

        public EnvironmentPref(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public ServerEnvironment get() {
            // Names match exactly, so a stored name with no matching constant reads back as null
            // instead of failing.
            String name = preferences.getString("serverEnvironment", null);
            for (ServerEnvironment environment : ServerEnvironment.values()) {
                if (environment.name().equals(name)) {
                    return environment;
                }
            }
            return null;
        }

        public void set(ServerEnvironment environment) {
            // apply writes to disk in the background, but get sees the new value at once in this
            // process.
            preferences.edit().putString("serverEnvironment", environment.name()).apply();
        }
    }
}

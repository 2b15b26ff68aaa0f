package app.core;

import android.app.Application;
import android.content.SharedPreferences;

import com.daldano.App;

/**
 * Application base that builds the component lazily and injects the App fields once.
 */
public abstract class BaseBrightApplication extends Application implements ComponentManagerHolder {

    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new CallbackDispatcher(1, this));
    public boolean injected = false;

    @Override
    public final Object component() {
        return componentManager.component();
    }

    @Override
    public void onCreate() {
        // The flag keeps injection to a single run even if onCreate is entered again.
        if (!injected) {
            injected = true;
            AppEntryComponent entryComponent = (AppEntryComponent) componentManager.component();
            // Assumes the concrete application is App; any other subclass fails this cast.
            App app = (App) this;
            AppComponent component = (AppComponent) entryComponent;
            app.fileStore = (QueuedFileStore) component.fileStoreProvider.get();
            app.tracker = (AppTracker) component.trackerProvider.get();
            app.abGroupStore = (AbGroupStore) component.abGroupStoreProvider.get();
            app.stateStore = (AppStateStore) component.stateStoreProvider.get();
            // createPreferenceCache is called here and again below, so the app and
            // PreferencesSetup each receive their own instance.
            app.preferenceCache = component.createPreferenceCache();
            app.languageManager = (LanguageManager) component.languageManagerProvider.get();
            app.localNotificationUseCase = (LocalNotificationUseCase) component.localNotificationUseCaseProvider.get();
            app.eventLogger = (EventLogger) component.eventLoggerProvider.get();
            app.preferencesSetup = new PreferencesSetup((SharedPreferences) component.sharedPreferencesProvider.get(), component.createPreferenceCache(), (LanguageLevelPrefs) component.languageLevelPrefsProvider.get(), (ScheduleStore) component.scheduleStoreProvider.get());
            app.deviceBlockChecker = (DeviceBlockChecker) component.deviceBlockCheckerProvider.get();
            app.stateMonitor = (AppStateMonitor) component.stateMonitorProvider.get();
        }
        // Fields are injected before super.onCreate so they are ready for anything that runs
        // during it.
        super.onCreate();
    }
}

/*
 * Application base that builds the dependency graph and fills the concrete app's service fields
 * from it when the app is created. The component manager makes an AppComponent from four modules
 * when the component is requested. onCreate then pulls each service from that component's
 * providers and assigns it to the App instance. Injection runs before Application.onCreate is
 * invoked, so the fields are set before that call begins.
 */
package app.core;

import android.app.Application;
import android.content.SharedPreferences;

import com.daldano.App;
import com.daldano.data.server.UrlProviderModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class BaseBrightApplication extends Application implements GeneratedComponentManagerHolder {

    /**
     * The supplier hands this application object to AppConfig and builds the component from the
     * four modules; the manager calls it when generatedComponent needs a component.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(() -> new AppComponent(new AppModule(), new AppConfig(this), new DataModule(), new UrlProviderModule()));
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        return componentManager;
    }

    @Override
    public void onCreate() {
        // The injected flag keeps the field assignments to at most one run, even if onCreate is
        // called again on the same object.
        if (!injected) {
            injected = true;
            Object entryComponent = componentManager.generatedComponent();
            // Casting this to App means only an App subclass can use this base; any other subclass
            // fails here with ClassCastException.
            App app = (App) this;
            AppComponent component = (AppComponent) entryComponent;
            app.fileStore = (QueuedFileStore) component.fileStoreProvider.get();
            app.userIdStore = (SettingsStore) component.trackerProvider.get();
            app.abGroupStore = (AbGroupStore) component.abGroupStoreProvider.get();
            app.workerInitializer = (WorkerInitializer) component.workerInitializerProvider.get();
            app.preferenceCache = component.createPreferenceCache();
            app.languageManager = (LanguageManager) component.languageManagerProvider.get();
            app.localNotificationUseCase = (LocalNotificationUseCase) component.localNotificationUseCaseProvider.get();
            app.eventLogger = (EventLogger) component.eventLoggerProvider.get();
            app.preferencesSetup = new PreferencesSetup((SharedPreferences) component.sharedPreferencesProvider.get(), component.createPreferenceCache(), (LanguageLevelPrefs) component.languageLevelPrefsProvider.get(), (NotificationSwitchState) component.notificationSwitchState.get());
            app.deviceBlockChecker = (DeviceBlockChecker) component.deviceBlockCheckerProvider.get();
            app.stateMonitor = (VisitTracker) component.visitTracker.get();
        }
        super.onCreate();
    }
}

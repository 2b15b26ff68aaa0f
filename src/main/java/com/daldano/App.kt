/*
 * Runs the app's process-level setup. Once the base class has run, onCreate draws a uniformly
 * random AbGroup entry if none is stored. It then rebuilds the locale storage, re-applies a saved
 * language and installs AppCrashHandler while keeping the previous handler. WorkManager's
 * configuration is built lazily from the component's worker factories, so nothing is made until
 * WorkManager first asks.
 */
package com.daldano

import androidx.work.Configuration
import app.core.AbGroup
import app.core.AbGroupStore
import app.core.AppComponent2
import app.core.AppCrashHandler
import app.core.BaseBrightApplication
import app.core.DeviceBlockChecker
import app.core.EventLogger
import app.core.LanguageManager
import app.core.LazyInitializer
import app.core.LocalNotificationUseCase
import app.core.LocaleStorage
import app.core.PreferenceStore
import app.core.PreferencesSetup
import app.core.QueuedFileStore
import app.core.SettingsStore
import app.core.UpdateLocaleDelegate
import app.core.VisitTracker
import app.core.WorkerInitializer
import java.util.Optional
import kotlin.reflect.KProperty

/**
 * The application. BaseBrightApplication builds the component and fills the fields below before
 * onCreate goes on; WorkManager takes its configuration (the component's worker factories) from
 * here on first use.
 */
class App : BaseBrightApplication(), Configuration.Provider {
    lateinit var fileStore: QueuedFileStore
    lateinit var userIdStore: SettingsStore
    lateinit var abGroupStore: AbGroupStore
    lateinit var workerInitializer: WorkerInitializer
    lateinit var preferenceCache: AppComponent2
    lateinit var languageManager: LanguageManager
    lateinit var localNotificationUseCase: LocalNotificationUseCase
    lateinit var eventLogger: EventLogger
    lateinit var preferencesSetup: PreferencesSetup
    lateinit var deviceBlockChecker: DeviceBlockChecker
    lateinit var stateMonitor: VisitTracker

    /** The handler that was installed before AppCrashHandler; crashes are passed on to it. */
    @JvmField
    var defaultHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * by lazy builds the configuration once, on first access, with synchronized initialisation,
     * and returns the same instance afterwards. The cast throws ClassCastException if
     * LazyInitializer case 9 yields anything else.
     */
    override val workManagerConfiguration: Configuration by lazy { LazyInitializer(9, this).invoke() as Configuration }

    override fun onCreate() {
        // Must come first: the lines below read lateinit fields, and reading one before it is set
        // throws UninitializedPropertyAccessException.
        super.onCreate()
        // The A/B group is drawn once, on the first start; the main screen and the paywall read it.
        if (!(abGroupStore.storage.get() as Optional<*>).isPresent) abGroupStore.setAbGroup(AbGroup.entries.random())
        // The locale store; a language chosen before (LanguageManager.applyLocale) is applied again on each start.
        val localeStore = PreferenceStore(this, getSharedPreferences("lingver_preference", MODE_PRIVATE))
        // Set on every start, before the check below, so LocaleStorage.instance exists even when
        // no language was ever saved.
        LocaleStorage.instance = LocaleStorage(localeStore, UpdateLocaleDelegate)
        // Only an explicitly stored choice is re-applied; without a "language_key" entry nothing
        // is saved again.
        if (localeStore.prefs.contains("language_key")) LocaleStorage.instance.saveLocale(this, localeStore.getLocale())
        // Must precede the next line: in the other order, defaultHandler would capture
        // AppCrashHandler itself and the previous handler would be lost.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(AppCrashHandler(this))
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(App::workManagerConfiguration)
    }
}

package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Room;

import com.daldano.billing.data.AppAccessState;
import com.daldano.data.room.BrightDataBase;
import com.daldano.data.room.BrightDataBase_Impl;
import com.daldano.data.server.NetworkModule;
import com.daldano.data.server.RemoteDataSource;
import com.daldano.data.server.UrlProviderModule;
import com.daldano.data.server.UrlProviderModule_ProvideApiUrlFactory;

import java.util.Optional;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Who is in the paywall experiment and who gets the AI dialogs lock, through the manager as case 67 builds it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PaywallExperimentManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("com.engbright_preferences", 0);
    private final BrightDataBase db = Room.inMemoryDatabaseBuilder(context, BrightDataBase.class).allowMainThreadQueries().build();

    @After
    public void close() {
        db.close();
    }

    private PaywallExperimentManager manager(String language, String startVersion, String abGroup, AppAccessRepository access) {
        prefs.edit().putString("nativeLanguage", language).putString("startAppVersion", startVersion).putString("ab", abGroup).commit();
        AppComponent2 appPrefs = new AppComponent2(context, prefs);
        SettingsStore settingsStore = new SettingsStore(new PreferenceProperty(prefs, "uid", Optional.empty(), new ConverterWrapper(1, PrefConverters.STRING)));
        VocabularyRepository vocabulary = new VocabularyRepository(db.getStatisticsDao(), db.getProgressDao());
        OffersPreferences offers = new OffersPreferences(appPrefs, new LanguageManager(context, new AnalyticsServices(context, null, null, null), appPrefs), new AppHelpers(17));
        return new PaywallExperimentManager(new ScenarioStore(new ListPresenterHolder((BrightDataBase_Impl) db)),
                new WordRepository(db.getProgressDao(), null, db.getUserDao()),
                new RemoteDataSource(context, appPrefs, NetworkModule.provideBaseApi(NetworkModule.provideHttpClient(),
                        UrlProviderModule_ProvideApiUrlFactory.provideApiUrl(new UrlProviderModule(), appPrefs)), new AbGroupStore(null), null, settingsStore), settingsStore,
                new LanguageLevelPrefs(appPrefs, vocabulary), vocabulary, new PreferenceStore(context, prefs), access,
                new OffersStore(offers), new UpdateSpeakingUseCase(context), appPrefs);
    }

    private AppAccessRepository access(AppAccessState state) {
        AppComponent2 appPrefs = new AppComponent2(context, prefs);
        SettingsStore settingsStore = new SettingsStore(new PreferenceProperty(prefs, "uid", Optional.empty(), new ConverterWrapper(1, PrefConverters.STRING)));
        OffersPreferences offers = new OffersPreferences(appPrefs, new LanguageManager(context, new AnalyticsServices(context, null, null, null), appPrefs), new AppHelpers(17));
        AppAccessRepository repository = new AppAccessRepository(new BillingManager(context, offers, settingsStore), appPrefs, new AccessLogger(null),
                new AppHelpers(17), new AnalyticsTrackerImpl(context, null, null), new ExpiryChecker(appPrefs), new VisitRepository(null, new AppHelpers(17)));
        repository.accessStateHolder.onNext(state);
        return repository;
    }

    @Test
    public void startVersionAndGroupDecideTheExperimentAndItsLock() {
        AppAccessRepository expired = access(new AppAccessState.Expired(false, false, false));
        assertTrue(manager("de", "1.8.15", "GroupA", expired).isInExperiment());
        assertFalse(manager("de", "1.8.12", "GroupA", expired).isInExperiment());
        assertTrue(manager("de", "1.8.13", "GroupB", expired).isInExperiment());
        assertFalse(manager("de", "1.8.9", "GroupB", expired).isInExperiment());
        assertFalse(manager("es-MX", "1.9.0", "GroupB", expired).isInExperiment());

        assertEquals(ScreenLockType.Lock, manager("de", "1.8.15", "GroupA", expired).getPaywallMode());
        assertEquals(ScreenLockType.None, manager("de", "1.8.12", "GroupA", expired).getPaywallMode());
        // A plain subscription without the AI dialog purchase still counts as premium in the experiment.
        PaywallExperimentManager paid = manager("de", "1.8.15", "GroupA", access(new AppAccessState.PaidAccess(false, true, 0, "", "", false, false)));
        assertTrue(paid.isPremiumUser());
        assertEquals(ScreenLockType.None, paid.getPaywallMode());
    }
}

package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldano.billing.data.AppAccessState;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FreeTrialAccessTest {

    private static VisitModel visit(Date date) {
        return new VisitModel(0, date, false, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false);
    }

    @Test
    public void freeTrialCountsVisitDaysAndExpiresAfterTheThird() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("com.engbright_preferences", 0);
        AppComponent2 appPrefs = new AppComponent2(context, prefs);
        SettingsStore settingsStore = new SettingsStore(new PreferenceProperty(prefs, "uid", Optional.empty(), new ConverterWrapper(1, PrefConverters.STRING)));
        OffersPreferences offers = new OffersPreferences(appPrefs, new LanguageManager(context, new AnalyticsServices(context, null, null, null), appPrefs), new AppHelpers(17));
        AppAccessRepository repository = new AppAccessRepository(new BillingManager(context, offers, settingsStore), appPrefs, new AccessLogger(null),
                new AppHelpers(17), new AnalyticsTrackerImpl(context, null, null), new ExpiryChecker(appPrefs), new VisitRepository(null, new AppHelpers(17)));

        List<VisitModel> visits = new ArrayList<>();
        visits.add(visit(AppHelpers.getDateWithOffset(-1)));
        // Nothing stored yet: the first day of use leaves 3 free days, one earlier day leaves 2.
        AppAccessState twoDays = new AccessStateMapper(repository.getAppAccessState(), repository).apply(visits);
        assertEquals(new AppAccessState.FreeTrial(2, false, false), twoDays);

        visits.add(visit(AppHelpers.getDateWithOffset(-2)));
        visits.add(visit(AppHelpers.getDateWithOffset(-3)));
        // A fourth day of use ends the trial, and the stored state says so.
        new AccessStateMapper(repository.getAppAccessState(), repository).apply(visits);
        assertEquals(new AppAccessState.Expired(false, false, false), AppAccessStateCodec.INSTANCE.parseAccessState(repository.getAppAccessState()));
    }
}

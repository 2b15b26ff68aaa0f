/*
 * Sets up a user by writing a native language and a first-run version to the shared preferences
 * and an AB group to AbGroupStore. It then asks the same PaywallExperimentManager instance about
 * that user. Results change between calls, so the manager reads these values on each query. The
 * access state pushed into AppAccessRepository's accessStateHolder decides the lock: expired
 * access inside the experiment gives Lock, and a paid subscription gives None.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldano.App;
import com.daldano.billing.data.AppAccessState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Who is in the paywall experiment and who gets the AI dialogs lock, through the component's manager (case 67). */
@RunWith(RobolectricTestRunner.class)
public class PaywallExperimentManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppComponent component = (AppComponent) ((App) context).generatedComponent();
    private final SharedPreferences prefs = context.getSharedPreferences("com.engbright_preferences", 0);
    private final PaywallExperimentManager manager = (PaywallExperimentManager) component.paywallExperimentManager.get();

    private PaywallExperimentManager user(String language, String startVersion, String abGroup) {
        // commit writes at once; both keys are overwritten for every user set up.
        prefs.edit().putString("nativeLanguage", language).putString("startAppVersion", startVersion).commit();
        // The group is stored where the App's first start puts it (AbGroupStore, "preferences-secondary").
        ((AbGroupStore) component.abGroupStoreProvider.get()).setAbGroup(AbGroup.valueOf(abGroup));
        return manager;
    }

    @Test
    public void startVersionAndGroupDecideTheExperimentAndItsLock() {
        ((AppAccessRepository) component.appAccessRepository.get()).accessStateHolder.onNext(new AppAccessState.Expired(false, false, false));
        assertTrue(user("de", "1.8.15", "GroupA").isInExperiment());
        assertEquals(ScreenLockType.Lock, manager.getPaywallMode());
        // From 1.8.12 on only group B takes part.
        assertFalse(user("de", "1.8.12", "GroupA").isInExperiment());
        // Outside the experiment there is no lock, though access is still expired.
        assertEquals(ScreenLockType.None, manager.getPaywallMode());
        assertTrue(user("de", "1.8.13", "GroupB").isInExperiment());
        // A group B user with es-MX and 1.9.0 is left out, so language or version also decides.
        assertFalse(user("es-MX", "1.9.0", "GroupB").isInExperiment());
    }

    @Test
    public void aPlainSubscriptionCountsAsPremiumInTheExperiment() {
        // Bought as Play would report it; without the AI dialog purchase it still lifts the lock.
        ((AppAccessRepository) component.appAccessRepository.get()).accessStateHolder.onNext(new AppAccessState.PaidAccess(false, true, 0, "", "", false, false));
        assertTrue(user("de", "1.8.15", "GroupA").isPremiumUser());
        assertEquals(ScreenLockType.None, manager.getPaywallMode());
    }
}

/*
 * Drives InAppReviewManager.shouldShowRatingDialog through the values it reads from the shared
 * preferences: when the screen was shown, when rate-later was clicked, and the stored rating. The
 * network is made internet-capable before the manager is built. The sequence shows the rules.
 * Nothing shows before the screen is marked or on the day it is marked. It shows from one through
 * nine days after, and not at ten. A rate-later click or a rating of 5 holds it back, and a rating
 * of 0 lets it show again.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;


import com.daldano.App;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** When the rating dialog may show, through InAppReviewManager as AppComponent.createInAppReviewManager() builds it. */
@RunWith(RobolectricTestRunner.class)
public class InAppReviewManagerTest {
    private SharedPreferences prefs;
    private InAppReviewManager manager;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        // The preferences file the manager reads; mode 0 is MODE_PRIVATE.
        prefs = context.getSharedPreferences("com.engbright_preferences", 0);
        manager = ((AppComponent) ((App) context).generatedComponent()).createInAppReviewManager();
    }

    private void shownDaysAgo(int days) {
        // commit writes synchronously, so the next check reads the new time.
        prefs.edit().putLong("rateScreenShownMillis", AppHelpers.getDateWithOffset(-days).getTime()).commit();
    }

    @Test
    public void showsFromTheDayAfterTheShownDayUntilRatedOrPutOff() {
        assertFalse(manager.shouldShowRatingDialog());
        manager.markScreenShown();
        assertFalse(manager.shouldShowRatingDialog());
        shownDaysAgo(1);
        assertTrue(manager.shouldShowRatingDialog());
        shownDaysAgo(9);
        assertTrue(manager.shouldShowRatingDialog());
        shownDaysAgo(10);
        assertFalse(manager.shouldShowRatingDialog());

        shownDaysAgo(3);
        // Recording rate-later holds the dialog back even three days in, inside the nine-day
        // window.
        manager.recordRateLater(true);
        assertFalse(manager.shouldShowRatingDialog());
        prefs.edit().putLong("rateLaterDateClickedMillis", AppHelpers.getDateWithOffset(-1).getTime())
                .putInt("appRating1", 5).commit();
        assertFalse(manager.shouldShowRatingDialog());
        prefs.edit().putInt("appRating1", 0).commit();
        assertTrue(manager.shouldShowRatingDialog());
    }
}

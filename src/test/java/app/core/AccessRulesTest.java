/*
 * Checks how the subscription store maps each access state to a subscription status, using the
 * app's real component under Robolectric.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;


import com.daldano.App;
import com.daldano.billing.data.AppAccessState;
import com.daldano.domain.analytics.user.UserProperties.SubscriptionStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccessRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppComponent component = (AppComponent) ((App) context).generatedComponent();

    @Test
    public void subscriptionStatusFollowsAccessState() {
        SharedPreferences prefs = context.getSharedPreferences("com.engbright_preferences", 0);
        // The store is reached through the repository that the component provides.
        ExpiryChecker checker = ((AppAccessRepository) component.appAccessRepository.get()).subscriptionStore;
        AppAccessState.PaidAccess trial = new AppAccessState.PaidAccess(false, true, 0L, "", "", true, false);
        // The sub-trial flag is set on top of the constructor values, and with it this paid access
        // maps to PREMIUM_TRIAL.
        trial.setSubTrial(true);
        assertEquals(SubscriptionStatus.FREE_3_DAYS, checker.toStatus(new AppAccessState.FreeTrial(2, false, false)));
        assertEquals(SubscriptionStatus.PREMIUM_TRIAL, checker.toStatus(trial));
        assertEquals(SubscriptionStatus.PREMIUM_LIFETIME, checker.toStatus(new AppAccessState.PaidAccess(true, false, 0L, "", "", false, false)));
        assertEquals(SubscriptionStatus.FREE_3_DAYS_BLOCKED, checker.toStatus(new AppAccessState.Expired(false, false, false)));
        // commit writes at once, so the next call sees the value. The same Expired input now maps
        // to PREMIUM_BLOCKED instead of FREE_3_DAYS_BLOCKED, which shows the store reads the
        // stored expire time on every call. For that reason this line must stay after the other
        // asserts.
        prefs.edit().putLong("subscriptionExpireTime", 1_700_000_000_000L).commit();
        assertEquals(SubscriptionStatus.PREMIUM_BLOCKED, checker.toStatus(new AppAccessState.Expired(false, false, false)));
    }
}

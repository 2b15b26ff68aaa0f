package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;

import io.reactivex.rxjava3.observers.TestObserver;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BillingManagerTest {

    @Test
    public void withoutPlayStoreNoPurchaseIsAssumedAndTheCheckStaysOpen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("com.engbright_preferences", 0);
        AppComponent2 appPrefs = new AppComponent2(context, prefs);
        SettingsStore settingsStore = new SettingsStore(new PreferenceProperty(prefs, "uid", Optional.empty(), new ConverterWrapper(1, PrefConverters.STRING)));
        BillingManager billing = new BillingManager(context, new OffersPreferences(appPrefs, new LanguageManager(context, new AnalyticsServices(context, null, null, null), appPrefs), new AppHelpers(17)), settingsStore);
        ReinstallStatusPrefs reinstallPrefs = new ReinstallStatusPrefs(context, context.getSharedPreferences("com.engbright_reinstall_preferences", 0));
        PurchaseTracker tracker = new PurchaseTracker(billing, null, appPrefs, reinstallPrefs, new ReinstallChecker(reinstallPrefs, appPrefs, null));

        TestObserver<Void> result = tracker.doWork().test();
        for (int i = 0; i < 50 && !result.await(100, TimeUnit.MILLISECONDS); i++) {
            ShadowLooper.idleMainLooper();
        }

        result.assertError(e -> true);
        assertFalse((Boolean) reinstallPrefs.reinstalledByCheckStatus.get());
        assertFalse((Boolean) appPrefs.reinstallCheckCompleted.get());
    }

    @Test
    public void pendingPurchaseIsNotPurchased() throws Exception {
        PurchaseRecord pending = BillingMappers.toPurchaseRecord(new Purchase("{\"productId\":\"hmanualforever40\",\"purchaseToken\":\"t1\",\"purchaseState\":4}", ""));
        PurchaseRecord bought = BillingMappers.toPurchaseRecord(new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"hmanualforever40\",\"purchaseToken\":\"t2\",\"purchaseState\":0,\"acknowledged\":true}", ""));

        assertEquals(PurchaseState.PENDING, pending.getPurchaseState());
        assertEquals("nullable", pending.getOrderId());
        assertEquals(PurchaseState.PURCHASED, bought.getPurchaseState());
        assertTrue(bought.isAcknowledged());
    }
}

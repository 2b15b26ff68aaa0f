/*
 * Feeds one bought and one pending purchase to the paywall challenge's billing listener, then runs
 * the purchase workers under work-testing's driver against the shared server. Static state is set
 * before the app component is built: the server environment, and WorkManager initialized with the
 * App's configuration but on the test's executor. The test reaches the challenge by the same two
 * trial-info continues as in PaywallsTest. settle repeatedly drains the worker executor, OkHttp's
 * running calls and the main looper, because each stage can start the next one on any of the
 * three. The network-bound workers run only after the test driver reports their constraints as
 * met. tearDown closes the work database and restores the production environment.
 */
package com.daldano.presentation.paywalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.daldano.App;
import com.daldano.billing.data.AppAccessState;
import com.daldano.billing.job.AcknowledgePurchaseWorker;
import com.daldano.billing.job.RegisterPurchaseOnBackendWorker;
import com.daldano.billing.job.RegisterPurchaseToAnalyticsWorker;
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext;
import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.new_onboarding.trial_info.TrialInfoFragment;
import com.daldano.presentation.paywalls.paywall_challenge.PaywallChallengeFragment;
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext;
import com.engbright.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.core.ActionTrainingFragmentToTrialInfoFragment;
import app.core.AppAccessRepository;
import app.core.AppComponent;
import app.core.BillingOrder;
import app.core.BillingOrderRepository;
import app.core.CurrentEnvironment;
import app.core.PaywallChallengePresenter;
import app.core.PaywallScreen;
import app.core.ServerEnvironment;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubs.server.SharedStubServer;
import stubs.server.StubServer;

/**
 * A purchase Play hands the paywall's billing listener: its order is stored, and the registration
 * chain runs as far as it goes here (analytics, the receipt to the stand-in server, then Play's
 * acknowledge, which fails without Play and is retried).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PurchaseChainTest {
    /**
     * WorkManager's configuration runs workers on this executor, so an empty task submitted to it
     * completes only after the workers queued before it.
     */
    private final ExecutorService work = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        // Closes work-testing's database so the next test's initializeTestWorkManager starts from
        // an empty one.
        WorkManagerTestInitHelper.closeWorkDatabase();
        work.shutdownNow();
        // CurrentEnvironment is global, so the LOCAL value set in the test is put back here for
        // later tests.
        CurrentEnvironment.setValue(ServerEnvironment.PRODUCTION);
    }

    /**
     * Lets the workers (on an executor the test drains), their HTTP calls (OkHttp's dispatcher runs
     * them on threads of its own) and the main-thread messages they post run until all is quiet.
     */
    private void settle(AppComponent component) throws Exception {
        Dispatcher http = ((OkHttpClient) component.httpClientProvider.get()).dispatcher();
        Object idleHttp = new Object();
        // OkHttp invokes the idle callback when its running calls drop to zero; notifyAll wakes
        // the wait below.
        http.setIdleCallback(() -> {
            synchronized (idleHttp) {
                idleHttp.notifyAll();
            }
        });
        // Five rounds let a chain of stages finish, since a worker can make a call whose result
        // posts a message or enqueues more work; each round drains all three sources once.
        for (int i = 0; i < 5; i++) {
            // The 30-second limit makes a hung worker fail the test instead of blocking it
            // forever.
            work.submit(() -> { }).get(30, TimeUnit.SECONDS);
            synchronized (idleHttp) {
                // Checking the count under the lock before waiting covers calls that finished
                // before the callback could fire, and the loop rechecks after every wake-up.
                while (http.runningCallsCount() > 0) {
                    idleHttp.wait();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static WorkInfo work(WorkManager workManager, Class<?> worker) throws Exception {
        // Workers are looked up by a tag equal to their class name, and exactly one of each is
        // expected.
        List<WorkInfo> infos = workManager.getWorkInfosByTag(worker.getName()).get();
        assertEquals(1, infos.size());
        return infos.get(0);
    }

    @Test
    public void aBoughtPurchaseIsStoredRegisteredOnTheServerAndLeftForAcknowledging() throws Exception {
        StubServer server = SharedStubServer.get();
        // The app starts on the stand-in server (the debug setting's LOCAL environment), so its
        // component builds the API for it.
        CurrentEnvironment.setValue(ServerEnvironment.LOCAL);
        Context context = RuntimeEnvironment.getApplication();
        AppComponent component = (AppComponent) ((App) context).generatedComponent();
        // The App's WorkManager configuration (its worker factories) under work-testing's driver,
        // the workers on an executor the test drains.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder(((App) context).getWorkManagerConfiguration()).setExecutor(work).setTaskExecutor(new SynchronousExecutor()).build());
        SharedPreferences prefs = context.getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE);
        prefs.edit().putString("nativeLanguage", "de").putBoolean("showLastScreenOnStart", true).putBoolean("isOnboardingCompleted", true).apply();

        ActivityController<SingleActivity> controller = Robolectric.buildActivity(SingleActivity.class, new Intent(context, SingleActivity.class));
        SingleActivity activity = controller.setup().get();
        activity.navController.navigate(new ActionTrainingFragmentToTrialInfoFragment(AiDialogsPaywallContext.AiDialogs, PaywallContext.EDUCATION));
        shadowOf(Looper.getMainLooper()).idle();
        TrialInfoFragment trialInfo = (TrialInfoFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        for (int i = 0; i < 2; i++) {
            // Each continue is followed by a second of looper time, which is more than the 500 ms
            // gap between taps.
            trialInfo.requireView().findViewById(R.id.btnContinue).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        PaywallChallengeFragment paywall = (PaywallChallengeFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        PaywallChallengePresenter presenter = paywall.getPresenter();

        // Play answers the month offer's billing flow with a bought, unacknowledged purchase; a pending
        // one beside it is not bought yet and is left alone (no order, no registration).
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.3301-7\",\"packageName\":\"com.engbright\",\"productId\":\"sub_month\","
                + "\"purchaseTime\":1700000000000,\"purchaseState\":0,\"purchaseToken\":\"token-77\",\"acknowledged\":false}", "");
        Purchase pending = new Purchase("{\"productId\":\"sub_month\",\"purchaseToken\":\"token-76\",\"purchaseState\":4}", "");
        // Response code 0 is BillingClient's OK. The pending purchase is listed first, and only
        // the purchased one, with purchaseState 0, becomes an order.
        presenter.getPurchaseManager().getBillingManager().onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), List.of(pending, purchase));

        BillingOrderRepository orders = (BillingOrderRepository) component.billingOrderRepository.get();
        // The order keeps the order id, the product, the challenge screen, the month offer's price
        // "9.99" and the purchase token.
        assertEquals(new BillingOrder("GPA.3301-7", "sub_month", PaywallScreen.SCREEN_PAYWALL_CHALLENGE, "9.99", false, false, "token-77"),
                orders.database.executeAsOneOrNull(orders.database.selectById("GPA.3301-7")));

        WorkManager workManager = WorkManager.getInstance(context);
        // The first settle runs the analytics worker, which needs no network; the backend worker
        // is left waiting on its constraint.
        settle(component);
        // The device is online for the two requests that need a network.
        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(context);
        // Marking the constraints met lets the backend worker send the receipt to the server; the
        // next settle waits for that HTTP call.
        driver.setAllConstraintsMet(work(workManager, RegisterPurchaseOnBackendWorker.class).getId());
        settle(component);
        // The acknowledge worker is enqueued only after registration, so its id is looked up after
        // the previous settle.
        driver.setAllConstraintsMet(work(workManager, AcknowledgePurchaseWorker.class).getId());
        settle(component);
        WorkInfo acknowledge = work(workManager, AcknowledgePurchaseWorker.class);
        assertEquals(WorkInfo.State.SUCCEEDED, work(workManager, RegisterPurchaseToAnalyticsWorker.class).getState());
        assertEquals(WorkInfo.State.SUCCEEDED, work(workManager, RegisterPurchaseOnBackendWorker.class).getState());
        assertEquals(1, server.purchases.size());
        Map<String, String> receipt = server.purchases.get(0);
        assertEquals("sub_month", receipt.get("productId"));
        assertEquals("token-77", receipt.get("purchaseToken"));
        // Play's acknowledge fails here: the worker retries and the order stays stored for it.
        assertEquals(WorkInfo.State.ENQUEUED, acknowledge.getState());
        assertEquals(1, acknowledge.getRunAttemptCount());
        assertEquals("token-77", ((BillingOrder) orders.database.executeAsOneOrNull(orders.database.selectById("GPA.3301-7"))).getPurchaseToken());
        // The check for unacknowledged purchases is registered as a single unique work entry.
        assertEquals(1, workManager.getWorkInfosForUniqueWork("[CheckNotAcknowledgePurchasesWorker]").get().size());
        // Access comes from what Play reports, not from the purchase the listener was handed.
        assertFalse(((AppAccessRepository) component.appAccessRepository.get()).getAccessState() instanceof AppAccessState.PaidAccess);
    }
}

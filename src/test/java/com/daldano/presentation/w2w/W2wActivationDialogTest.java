/*
 * Checks that SingleActivity, opened with a w2w_promocode extra, asks the StubServer about the
 * code and ends on the activation dialog with the matching title and message. setUp points the app
 * at the LOCAL server, writes German as the native language and routes every RxJava io scheduler
 * to one single-thread executor, so openLink can wait for io work by submitting an empty task.
 * openLink then switches between that executor, OkHttp's dispatcher and the main looper until
 * navigation has settled. tearDown undoes the Rx hook, the executor and the environment.
 */
package com.daldano.presentation.w2w;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import com.daldano.App;
import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.w2w.dialog_activation.W2wActivationDialog;
import com.engbright.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.core.AppComponent;
import app.core.CurrentEnvironment;
import app.core.ServerEnvironment;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubs.server.SharedStubServer;
import stubs.server.StubServer;

/**
 * A promo-code link opens the main screen, which checks the code with the server (the stand-in on
 * localhost) and shows the activation dialog with the outcome.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class W2wActivationDialogTest {
    private StubServer server;
    private Context context;
    /**
     * One thread runs io tasks in the order they were submitted, so once an empty task has
     * finished, everything queued before it has finished too.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() throws Exception {
        server = SharedStubServer.get();
        // The app starts on the stand-in server (the debug setting's LOCAL environment).
        CurrentEnvironment.setValue(ServerEnvironment.LOCAL);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        // With LazyApplication ON, the App is created on first access, here, after
        // CurrentEnvironment is already LOCAL.
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE).edit().putString("nativeLanguage", "de").apply();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        io.shutdownNow();
        CurrentEnvironment.setValue(ServerEnvironment.PRODUCTION);
    }

    /** The main screen opened by a link with the code; the dialog it shows once the server answered. */
    private W2wActivationDialog openLink(String promocode) throws Exception {
        Intent intent = new Intent(context, SingleActivity.class).putExtra("w2w_promocode", promocode);
        ActivityController<SingleActivity> controller = Robolectric.buildActivity(SingleActivity.class, intent);
        // setup() takes the activity through create, start and resume, which starts the code
        // check.
        SingleActivity activity = controller.setup().get();
        // The code is checked on the io scheduler through OkHttp's threads; the answer comes back
        // on the main thread.
        Dispatcher http = ((OkHttpClient) ((AppComponent) ((App) context).generatedComponent()).httpClientProvider.get()).dispatcher();
        // Monitor for the dispatcher's idle callback; both wait and notifyAll must hold it.
        Object idleHttp = new Object();
        http.setIdleCallback(() -> {
            synchronized (idleHttp) {
                idleHttp.notifyAll();
            }
        });
        // Three rounds of io queue, HTTP calls and main looper, so a step that queues work for
        // another stage can finish before the dialog is expected.
        for (int i = 0; i < 3; i++) {
            // get waits for the empty task and throws TimeoutException after 30 seconds instead of
            // hanging the test.
            io.submit(() -> { }).get(30, TimeUnit.SECONDS);
            synchronized (idleHttp) {
                // The loop checks the count again after every wake-up and does not wait at all
                // when no call is running, so an idle callback that fired earlier is not needed.
                while (http.runningCallsCount() > 0) {
                    idleHttp.wait();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(R.id.w2wActivationDialog, activity.navController.getCurrentDestination().getId());
        // The dialog lives in the child fragment manager of the primary navigation fragment, so it
        // is searched for there by type.
        return (W2wActivationDialog) activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments()
                .stream().filter(f -> f instanceof W2wActivationDialog).findFirst().get();
    }

    private static String text(W2wActivationDialog dialog, int id) {
        return ((TextView) dialog.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void aCodeTheServerKnowsShowsSuccessTillItsEnd() throws Exception {
        // The code expires 30 days from now, so it is still valid when checked.
        server.addPromoCode("WEB-42", System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30));
        W2wActivationDialog dialog = openLink("WEB-42");
        assertEquals(context.getString(R.string.web2web_activated), text(dialog, R.id.title));
        // Only the prefix is compared, because the message continues after a line break.
        assertTrue(text(dialog, R.id.message).startsWith(context.getString(R.string.web2web_active_till) + "\n"));
        // Read back from preferences, this flag shows that the dialog recorded being shown.
        assertTrue(context.getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE).getBoolean("isW2wActivationDialogShown", false));
        // Its button closes it.
        dialog.requireView().findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }

    @Test
    public void aCodeTheServerDoesNotKnowShowsTheWrongDeviceAlert() throws Exception {
        // No test adds NOPE-1 to the server.
        W2wActivationDialog dialog = openLink("NOPE-1");
        assertEquals(context.getString(R.string.web2web_activated_other_device), text(dialog, R.id.title));
        assertEquals(context.getString(R.string.web2web_activated_other_device_msg), text(dialog, R.id.message));
    }
}

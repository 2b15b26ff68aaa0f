/*
 * Sets up the AI dialog tests on the application's Hilt component. The constructor routes RxJava's
 * io scheduler through one executor that keeps a count of pending tasks, marks the device online
 * and sets a native language. Tests call storeCatalog before start, then openTab, and call settle
 * after every interaction. settle waits on this object's monitor, which both the io wrapper and
 * the OkHttp idle callback notify. close must run after each test to restore the scheduler handler
 * and the server environment and to stop the executor.
 */
package com.daldano.presentation.ai_dialogs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.daldano.App;
import com.daldano.presentation.main.SingleActivity;
import com.engbright.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.AppComponent;
import app.core.CurrentEnvironment;
import app.core.DebugProgressHost;
import app.core.ServerEnvironment;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import app.core.UpdateAiDialogUseCase;
import com.daldano.data.room.BrightDataBase;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The AI dialog screens as the program reaches them: the real App and SingleActivity, the tab by
 * its bottom navigation item. RxJava's io scheduler runs on one tracked thread, so a test waits
 * until that thread and the main looper have both run out of work.
 */
final class AiDialogsScreens {
    final Context context = RuntimeEnvironment.getApplication();
    AppComponent component = (AppComponent) ((App) context).generatedComponent();
    final SharedPreferences prefs = context.getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE);
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private int pending;

    AiDialogsScreens() {
        // Each io task is counted before it reaches the executor and uncounted in finally, even
        // when it throws. Inside these lambdas this is the AiDialogsScreens instance, the same
        // monitor settle waits on.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(task -> {
            synchronized (this) {
                pending++;
            }
            io.execute(() -> {
                try {
                    task.run();
                } finally {
                    synchronized (this) {
                        pending--;
                        notifyAll();
                    }
                }
            });
        }));
        // The device is online.
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        // AI dialogs are on for a supported native language.
        prefs.edit().putString("nativeLanguage", "de").apply();
    }

    /**
     * The server setting the debug screen stores takes effect at the app's next start, when its
     * component builds BaseApi: the stored stand-in server, then the component built anew as on a
     * new start (Hilt's application component manager keeps it in its "component" field).
     */
    void useStandInServer() throws ReflectiveOperationException {
        ((DebugProgressHost) component.debugProgressHost.get()).environment.set(ServerEnvironment.LOCAL);
        // Clearing the field makes generatedComponent build a new component; the field component
        // is then reassigned, so settle and busy read the HTTP client of the new one.
        Field field = ApplicationComponentManager.class.getDeclaredField("component");
        field.setAccessible(true);
        field.set(((App) context).componentManager, null);
        component = (AppComponent) ((App) context).generatedComponent();
    }

    /** The categories and dialogs of json/ai_dialogs.json, stored as UpdateAiDialogWorker stores them. */
    void storeCatalog() {
        // subscribeOn sends the work through the counted io executor, and blockingAwait returns
        // once it completes or rethrows its error.
        new UpdateAiDialogUseCase(context, (BrightDataBase) component.database.get()).doWork().subscribeOn(Schedulers.io()).blockingAwait();
    }

    SingleActivity start() {
        ActivityController<SingleActivity> controller = Robolectric.buildActivity(SingleActivity.class);
        // setup takes the activity through create, start and resume, and settle then runs what
        // those steps posted.
        SingleActivity activity = controller.setup().get();
        settle();
        return activity;
    }

    /** Opens the AI dialogs tab as a tap on its bottom navigation item does. */
    AiDialogsFragment openTab(SingleActivity activity) {
        activity.findViewById(R.id.aiDialogsFragment).performClick();
        settle();
        return (AiDialogsFragment) shown(activity);
    }

    static Fragment shown(SingleActivity activity) {
        // The activity's primary navigation fragment hosts the navigation graph, and its child
        // manager's primary fragment is the destination on screen.
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A tap as the user's finger makes it: a disabled view takes none. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // The down and up events fall at the same point, one pixel inside the view and 50 ms
        // apart, so the view handles them as a click.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Runs the io thread's, the HTTP calls' and the main looper's work until none has any left. */
    void settle() {
        Dispatcher http = ((OkHttpClient) component.httpClientProvider.get()).dispatcher();
        // When the last HTTP call ends no io task may follow to notify, so the idle callback wakes
        // the wait below.
        http.setIdleCallback(() -> {
            synchronized (this) {
                notifyAll();
            }
        });
        try {
            do {
                synchronized (this) {
                    while (pending > 0 || http.runningCallsCount() > 0) {
                        wait();
                    }
                }
                // Idling the main looper can queue new io tasks or HTTP calls, and io work can
                // post back to the looper. The loop therefore repeats until busy finds all three
                // quiet.
                shadowOf(Looper.getMainLooper()).idle();
            } while (busy());
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure, so callers need not declare it.
            throw new AssertionError(e);
        }
    }

    private synchronized boolean busy() {
        // It takes the same lock as the io wrapper, so pending is read consistently with the
        // increments and decrements.
        return pending > 0 || ((OkHttpClient) component.httpClientProvider.get()).dispatcher().runningCallsCount() > 0
                || !shadowOf(Looper.getMainLooper()).isIdle();
    }

    void close() {
        // CurrentEnvironment goes back to PRODUCTION and the io handler is dropped, so later tests
        // start from the defaults. shutdownNow interrupts any task still running.
        CurrentEnvironment.setValue(ServerEnvironment.PRODUCTION);
        RxJavaPlugins.reset();
        io.shutdownNow();
    }
}

package com.daldano.presentation.settings;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldano.App;
import com.daldano.presentation.ListDiffs;
import com.daldano.presentation.main.SingleActivity;
import com.engbright.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.AppComponent;
import app.core.DebugProgressHost;
import app.core.ServerEnvironment;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The main screen as the settings tests start it: SingleActivity through the App's component, with
 * destinations whose classes are not built yet opening as empty fragments (as SingleActivityTest
 * does), and the io scheduler on one thread that the tests wait for.
 */
public final class SettingsScreens {
    private SettingsScreens() {
    }

    /** The io scheduler's one thread: idle() waits for what it was given before running the main looper. */
    private static ExecutorService io;

    /** The started main screen's lifecycle. */
    private static ActivityController<SingleActivity> controller;

    static SingleActivity start() {
        io = Executors.newSingleThreadExecutor();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        // The settings lists are updated in place: their diffs are worked out as they are handed over.
        ListDiffs.workedOutWhenSubmitted();
        controller = Robolectric.buildActivity(SingleActivity.class);
        return controller.setup().get();
    }

    /** The user comes back to the main screen from another app's screen (the system settings). */
    static void comeBack() {
        controller.pause().stop().restart().start().resume();
        idle();
    }

    /** The device turns: the main screen is built again from its saved state. */
    static SingleActivity recreate() {
        controller.recreate();
        idle();
        return controller.get();
    }

    /**
     * Stores the server setting as the debug screen does (DebugProgressHost.environment), then lets
     * the app build its component again, as the next start does, so BaseApi is built on it.
     */
    public static void nextStartOn(ServerEnvironment environment) throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        ((DebugProgressHost) ((AppComponent) app.generatedComponent()).debugProgressHost.get()).environment.set(environment);
        nextStart();
    }

    /** The app's component built again, as the next start builds it (Hilt's manager keeps it in its "component" field). */
    static void nextStart() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Field component = ApplicationComponentManager.class.getDeclaredField("component");
        component.setAccessible(true);
        component.set(app.componentManager(), null);
    }

    /** Taps the settings tab of the bottom navigation. */
    static SettingsFragment openSettingsTab(SingleActivity activity) {
        activity.findViewById(R.id.settingsFragment).performClick();
        idle();
        return (SettingsFragment) shown(activity);
    }

    static Fragment shown(SingleActivity activity) {
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static int destination(SingleActivity activity) {
        return activity.navController.getCurrentDestination().getId();
    }

    /**
     * Runs the io work, the HTTP calls (OkHttp's dispatcher runs them on threads of its own) and the
     * main looper until all are empty (a few rounds, as each may hand work to the others).
     */
    static void idle() {
        Dispatcher http = ((OkHttpClient) ((AppComponent) ((App) RuntimeEnvironment.getApplication()).generatedComponent()).httpClientProvider.get()).dispatcher();
        Object idleHttp = new Object();
        http.setIdleCallback(() -> {
            synchronized (idleHttp) {
                idleHttp.notifyAll();
            }
        });
        for (int i = 0; i < 4; i++) {
            try {
                io.submit(() -> { }).get();
                synchronized (idleHttp) {
                    while (http.runningCallsCount() > 0) {
                        idleHttp.wait();
                    }
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The view of [list] that shows [text] (a switch, a check box or a label), after laying the list out. */
    static TextView item(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView found = find(list.getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("No row shows " + text);
    }

    /** The row of [list] that holds the view showing [text]. */
    static View row(RecyclerView list, String text) {
        View view = item(list, text);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The first view of [type] in the laid out [list]. */
    static <T extends View> T first(RecyclerView list, Class<T> type) {
        item(list, "");
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                if (type.isInstance(row.getChildAt(j))) {
                    return type.cast(row.getChildAt(j));
                }
            }
        }
        throw new AssertionError("No " + type.getSimpleName() + " in the list");
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

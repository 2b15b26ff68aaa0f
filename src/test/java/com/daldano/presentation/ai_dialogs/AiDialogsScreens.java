package com.daldano.presentation.ai_dialogs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.daldano.App;
import com.daldano.presentation.main.SingleActivity;
import com.engbright.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.AppComponent;
import app.core.UpdateAiDialogUseCase;
import com.daldano.data.room.BrightDataBase;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The AI dialog screens as the program reaches them: the real App and SingleActivity, the tab by
 * its bottom navigation item. RxJava's io scheduler runs on one tracked thread, so a test waits
 * until that thread and the main looper have both run out of work.
 */
final class AiDialogsScreens {
    final Context context = RuntimeEnvironment.getApplication();
    final AppComponent component = (AppComponent) ((App) context).generatedComponent();
    final SharedPreferences prefs = context.getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE);
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private int pending;

    AiDialogsScreens() {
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
        // AI dialogs are on for a supported native language.
        prefs.edit().putString("nativeLanguage", "de").apply();
    }

    /** The categories and dialogs of json/ai_dialogs.json, stored as UpdateAiDialogWorker stores them. */
    void storeCatalog() {
        new UpdateAiDialogUseCase(context, (BrightDataBase) component.database.get()).doWork().subscribeOn(Schedulers.io()).blockingAwait();
    }

    SingleActivity start() {
        ActivityController<SingleActivity> controller = Robolectric.buildActivity(SingleActivity.class);
        // Destinations whose fragment classes are not built yet open as empty fragments.
        controller.get().getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @NonNull
            @Override
            public Fragment instantiate(@NonNull ClassLoader loader, @NonNull String className) {
                try {
                    return super.instantiate(loader, className);
                } catch (Fragment.InstantiationException e) {
                    return new Fragment();
                }
            }
        });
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
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Runs the io thread's and the main looper's work until neither has any left. */
    void settle() {
        try {
            do {
                synchronized (this) {
                    while (pending > 0) {
                        wait();
                    }
                }
                shadowOf(Looper.getMainLooper()).idle();
            } while (busy());
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private synchronized boolean busy() {
        return pending > 0 || !shadowOf(Looper.getMainLooper()).isIdle();
    }

    void close() {
        RxJavaPlugins.reset();
        io.shutdownNow();
    }
}

/*
 * Checks and requests runtime permissions. The static helpers answer from ContextCompat or
 * NotificationManagerCompat at the moment of the call, while request turns a one-time prompt into
 * a Single<Boolean>. request returns at once for a permission already granted and for
 * notifications before API 33. Otherwise it registers a fresh result launcher under a unique key,
 * launches it, and unregisters it in its own callback before emitting.
 */
package app.core;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;

/**
 * Runtime permissions the app asks for (SwitchingProvider case 88): the microphone for speech and
 * AI dialogs, and notifications for reminders.
 */
public final class NotificationPermissionChecker {
    /**
     * Shared by all instances, so registration keys such as "permission-1" and then "permission-2"
     * stay distinct within the process. The registry needs a unique key for each live launcher.
     */
    private static final AtomicInteger requestCount = new AtomicInteger();
    public final Context context;

    public NotificationPermissionChecker(Context context) {
        this.context = context;
    }

    /** The microphone (RECORD_AUDIO) permission is granted. */
    public static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /** Notifications may be posted: POST_NOTIFICATIONS on API 33+, the app's notification switch before. */
    public static boolean isGranted(NotificationPermissionChecker checker) {
        // POST_NOTIFICATIONS became a runtime permission at API 33; earlier devices have only the
        // per-app notification switch.
        if (Build.VERSION.SDK_INT >= 33) {
            return ContextCompat.checkSelfPermission(checker.context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        }
        return NotificationManagerCompat.from(checker.context).areNotificationsEnabled();
    }

    /** Before API 33 there is no runtime prompt: a request only succeeds while notifications are on. */
    public static boolean canRequestPermission(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean canRequest(NotificationPermissionChecker checker) {
        return canRequestPermission(checker.context);
    }

    /** Notifications are on for the app and none of its channels is switched off. */
    public static boolean isChannelEnabled(Context context) {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // An empty channel list or a null NotificationManager leaves the answer true, as long
            // as the app switch is on.
            for (NotificationChannel channel : manager.getNotificationChannels()) {
                if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Asks for one permission and emits whether it is granted; a granted permission emits true
     * without asking. A notification request before API 33 answers with the app's switch.
     */
    public final Single<Boolean> request(String permission, ComponentActivity activity) {
        // Checked before any registration, so a permission already granted never touches the
        // activity's result registry.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return Single.just(Boolean.TRUE);
        }
        if (Manifest.permission.POST_NOTIFICATIONS.equals(permission) && Build.VERSION.SDK_INT < 33) {
            // The answer here reflects the app switch, and no prompt is shown.
            return Single.just(canRequestPermission(activity));
        }
        // subscribeOn puts this block on the main thread, where registering and launching happen.
        return Single.<Boolean>create(emitter -> {
            // The callback needs its own launcher, which does not exist until register returns, so
            // an AtomicReference carries it into the lambda.
            AtomicReference<ActivityResultLauncher<String>> launcher = new AtomicReference<>();
            // Registering on ActivityResultRegistry directly ties the launcher to no lifecycle, so
            // it stays registered until the unregister in the callback.
            launcher.set(activity.getActivityResultRegistry().register("permission-" + requestCount.incrementAndGet(),
                    new ActivityResultContracts.RequestPermission(), granted -> {
                        launcher.get().unregister();
                        // A null result counts as refused, because only Boolean.TRUE maps to true.
                        emitter.onSuccess(Boolean.TRUE.equals(granted));
                    }));
            launcher.get().launch(permission);
        }).subscribeOn(AndroidSchedulers.mainThread());
    }
}

/*
 * Handler that, on message 1, asks ApiAvailability for an availability code. When the code is one
 * of four listed values, it shows an error notification that carries a resolution action.
 */
package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ErrorResolutionHandler extends BaseHandler {
    public final ApiAvailability availability;
    public final Context context;

    public ErrorResolutionHandler(ApiAvailability availability, Context context) {
        // Runs on the creating thread's looper, or on the main looper when that thread has none.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), 0);
        this.availability = availability;
        // Keeps the application context rather than the context passed in.
        this.context = context.getApplicationContext();
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        int i = message.what;
        if (i != 1) {
            Log.w("GoogleApiAvailability", "Don't know how to handle this message: " + i);
            return;
        }
        int versionCode = PlayServicesInfo.VERSION_CODE;
        ApiAvailability availability = this.availability;
        Context context = this.context;
        int code = availability.getAvailabilityCode(context, versionCode);
        AtomicBoolean atomicBoolean = PlayServicesUtil.notificationFlag;
        if (code == 1 || code == 2 || code == 3 || code == 9) {
            Intent intent = availability.getResolutionIntent(code, context, "n");
            // When no resolution intent exists, the notification gets a null PendingIntent;
            // request code 0 is used otherwise.
            PendingIntent activity = intent == null ? null : PendingIntent.getActivity(context, 0, intent, 201326592);
            availability.showErrorNotification(context, code, activity);
        }
    }
}

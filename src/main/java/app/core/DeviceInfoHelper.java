package app.core;

import android.content.Context;

/**
 * Device-side helper built from the application context (AppComponent.createClock(), SwitchingProvider
 * case 109). InAppReviewManager takes it as its third argument and passes its context to the
 * rating-condition check.
 */
public final class DeviceInfoHelper {
    public final Context context;

    public DeviceInfoHelper(Context context) {
        this.context = context;
    }
}

/*
 * Declares one boolean config flag, false by default, under the measurement package's flag URI. It
 * is created once, when the class is initialized.
 */
package app.core;

import android.net.Uri;

public final class MeasurementFlags5 {
    public static final ConfigFlag UPDATE_WITH_ANALYTICS_FIX;

    static {
        Uri uri = FlagUris.forPackage("com.google.android.gms.measurement");
        UPDATE_WITH_ANALYTICS_FIX = new FlagFactory(uri, "", "", true, true).createBooleanFlag("measurement.collection.service.update_with_analytics_fix", false);
    }
}

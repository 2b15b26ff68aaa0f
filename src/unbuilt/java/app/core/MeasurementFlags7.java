/*
 * When the class loads, defines a boolean flag under the measurement package URI, named
 * measurement.integration.disable_firebase_instance_id and defaulting to false.
 */
package app.core;

import android.net.Uri;

public final class MeasurementFlags7 {

    public static final FlagValue disableFirebaseInstanceIdFlag;

    static {
        Uri forApplication = FlagUris.build("com.google.android.gms.measurement");
        disableFirebaseInstanceIdFlag = new FlagBuilder(forApplication, "", "", true, true).createBooleanFlag("measurement.integration.disable_firebase_instance_id", false);
    }
}

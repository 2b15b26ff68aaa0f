/*
 * Creates, once when the class loads, a boolean flag named measurement.increase_param_lengths that
 * defaults to true, under the measurement package's flag URI.
 */
package app.core;

import android.net.Uri;

public final class MeasurementFlags {
    public static final BooleanFlag increaseParamLengthsFlag;

    static {
        Uri uri = FlagUris.forPackage("com.google.android.gms.measurement");
        increaseParamLengthsFlag = new FlagConfig(uri, "", "", true, true).booleanFlag("measurement.increase_param_lengths", true);
    }
}

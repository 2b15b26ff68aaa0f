/*
 * At class load, defines boolean consent flags, each with its default, through one factory bound
 * to the measurement package URI.
 */
package app.core;

import android.net.Uri;

public final class MeasurementFlags2 {
    public static final BooleanFlag appStartFix;
    public static final BooleanFlag paramsOnFx;
    public static final BooleanFlag pfoOnFx;

    static {
        Uri forPackage = PackageUris.forPackage("com.google.android.gms.measurement");
        // All flags are defined on this single factory before the three fields are assigned. Each
        // defineBoolean call pairs a flag name with its default value.
        FlagFactory flagFactory = new FlagFactory(forPackage, "", "", true, true);
        flagFactory.defineBoolean("measurement.client.ad_id_consent_fix", true);
        flagFactory.defineBoolean("measurement.service.consent.aiid_reset_fix", false);
        flagFactory.defineBoolean("measurement.service.consent.aiid_reset_fix2", true);
        appStartFix = flagFactory.defineBoolean("measurement.service.consent.app_start_fix", true);
        paramsOnFx = flagFactory.defineBoolean("measurement.service.consent.params_on_fx", true);
        pfoOnFx = flagFactory.defineBoolean("measurement.service.consent.pfo_on_fx", true);
    }
}

/*
 * Defines two boolean flags for setting default event parameters with backfill, one for the
 * service and one for client dev. Both default to false and are built by one FlagFactory bound to
 * the measurement package's flag URI.
 */
package app.core;

import android.net.Uri;

public final class MeasurementFlags4 {

    public static final Flag serviceBackfillFlag;
    public static final Flag clientDevBackfillFlag;

    static {
        Uri baseUri = FlagUris.forPackage("com.google.android.gms.measurement");
        FlagFactory factory = new FlagFactory(baseUri, "", "", true, true);

        clientDevBackfillFlag = factory.createBooleanFlag("measurement.set_default_event_parameters_with_backfill.client.dev", false);
        serviceBackfillFlag = factory.createBooleanFlag("measurement.set_default_event_parameters_with_backfill.service", false);
    }
}

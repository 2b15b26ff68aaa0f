/*
 * Builds measurement SDK flags through a factory bound to the flag URI of the Google measurement
 * package. FLAGS keeps the third boolean, the deep-link referrer campaign flag, which defaults to
 * false.
 */
package app.core;

import android.net.Uri;

public final class MeasurementFlags6 {
   public static final FlagValue FLAGS;

   static {
      Uri uri = FlagUris.forPackage("com.google.android.gms.measurement");
      FlagFactory flagFactory = new FlagFactory(uri, "", "", true, true);
      flagFactory.createBoolean("measurement.sdk.collection.enable_extend_user_property_size", true);
      flagFactory.createBoolean("measurement.sdk.collection.last_deep_link_referrer2", true);
      FLAGS = flagFactory.createBoolean("measurement.sdk.collection.last_deep_link_referrer_campaign2", false);
      flagFactory.createLong(0L, "measurement.id.sdk.collection.last_deep_link_referrer2");
   }
}

/*
 * Builds one boolean config flag, once at class load, by name under the measurement package's
 * content URI, using the factory shown.
 */
package app.core;

import android.net.Uri;

public final class MeasurementFlags3 {
   public static final ConfigFlag fixEngagementOnResetFlag;

   static {
      Uri uri = ConfigUris.contentUriFor("com.google.android.gms.measurement");
      fixEngagementOnResetFlag = (new ConfigFlagFactory(uri, "", "", true, true)).createBooleanFlag("measurement.fix_engagement_on_reset_analytics_data", true);
   }
}

/*
 * Registers two boolean flags that default to false and one long flag that defaults to 0 under the
 * measurement content URI. Only the two boolean flags are kept in fields.
 */
package app.core;

public final class GbraidFlags {
    public static final FeatureFlag gbraidClientFlag;
    public static final FeatureFlag gbraidServiceFlag;

    static {
        FlagFactory flagFactory = new FlagFactory(FlagUris.contentUri("com.google.android.gms.measurement"), "", "", true, true);
        gbraidClientFlag = flagFactory.createBoolean("measurement.gbraid_campaign.gbraid.client", false);
        gbraidServiceFlag = flagFactory.createBoolean("measurement.gbraid_campaign.gbraid.service", false);
        flagFactory.createLong(0L, "measurement.id.gbraid_campaign.service");
    }
}

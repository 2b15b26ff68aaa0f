/*
 * Runnable that, depending on which constructor made it, either does nothing or registers a fixed
 * set of handlers with FeatureRegistry, one per FeatureType. Each run in the registering mode
 * calls register again for every pair.
 */
package app.core;

public final class RegistrationTask implements Runnable {
    public final FeatureHost host;
    // 0: does nothing, 1: registers the feature handlers
    public final int mode;

    @Override
    public final void run() {
        int i = this.mode;
        // Only the value 0 returns early, and every other mode value takes the registering path.
        switch (i) {
            case 0:
                return;
            default:
                // Sixteen registrations run in this order, each pairing a new handler object with
                // one feature type: two use Preconditions2 handlers built with 0 and 1, and the
                // rest use n handlers, each with a distinct int.
                FeatureRegistry.register(new com.appsflyer.internal.n(16), FeatureType.AAM);
                FeatureRegistry.register(new com.appsflyer.internal.n(29), FeatureType.RestrictiveDataFiltering);
                FeatureRegistry.register(new Preconditions2(0), FeatureType.PrivacyProtection);
                FeatureRegistry.register(new Preconditions2(1), FeatureType.EventDeactivation);
                FeatureRegistry.register(new com.appsflyer.internal.n(17), FeatureType.BannedParamFiltering);
                FeatureRegistry.register(new com.appsflyer.internal.n(18), FeatureType.IapLogging);
                FeatureRegistry.register(new com.appsflyer.internal.n(19), FeatureType.StdParamEnforcement);
                FeatureRegistry.register(new com.appsflyer.internal.n(20), FeatureType.ProtectedMode);
                FeatureRegistry.register(new com.appsflyer.internal.n(21), FeatureType.MACARuleMatching);
                FeatureRegistry.register(new com.appsflyer.internal.n(22), FeatureType.BlocklistEvents);
                FeatureRegistry.register(new com.appsflyer.internal.n(23), FeatureType.FilterRedactedEvents);
                FeatureRegistry.register(new com.appsflyer.internal.n(24), FeatureType.FilterSensitiveParams);
                FeatureRegistry.register(new com.appsflyer.internal.n(25), FeatureType.CloudBridge);
                FeatureRegistry.register(new com.appsflyer.internal.n(26), FeatureType.GPSARATriggers);
                FeatureRegistry.register(new com.appsflyer.internal.n(27), FeatureType.GPSPACAProcessing);
                FeatureRegistry.register(new com.appsflyer.internal.n(28), FeatureType.GPSTopicsObservation);
                return;
        }
    }

    /**
     * This constructor gives mode 0, so run does nothing.
     */
    public RegistrationTask(FeatureHost host) {
        this.mode = 0;
        this.host = host;
    }

    /**
     * Passing a token selects mode 1, the registering mode.
     */
    public RegistrationTask(FeatureHost host, RegistrationToken token) {
        this.mode = 1;
        this.host = host;
    }
}

/*
 * Holds one OffersPreferences, set once by the constructor and exposed as a public final field,
 * with no other logic.
 */
package app.core;

/** The offers PaywallExperimentManager reads (it calls it RemoteConfigProvider), over OffersPreferences. */
public final class OffersStore {
    public final OffersPreferences offersPreferences;

    public OffersStore(OffersPreferences offersPreferences) {
        this.offersPreferences = offersPreferences;
    }
}

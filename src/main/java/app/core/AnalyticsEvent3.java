/*
 * Enumerates two event kinds, each holding a fixed string key that getKey returns unchanged.
 */
package app.core;

public enum AnalyticsEvent3 implements EventKind {
    TermsOfUseClicked("tap_terms_of_use"),
    PrivacyPolicyClicked("tap_privacy_policy");
    
    public final String key;

    AnalyticsEvent3(String key) {
        this.key = key;
    }

    @Override // app.core.EventKind
    public final String getKey() {
        return this.key;
    }
}

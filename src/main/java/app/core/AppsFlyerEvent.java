package app.core;

/**
 * Events that AppsFlyerTracker takes from EventLogger. No constant is named by the code in the
 * tree (purchase events go to AppsFlyer directly from PurchaseAnalyticsTracker).
 */
public enum AppsFlyerEvent {
    ;

    public final String eventName;

    AppsFlyerEvent(String eventName) {
        this.eventName = eventName;
    }
}

package app.core;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sends analytics events through AppsFlyer, those whose names it lists.
 */
public final class AppsFlyerTracker extends AnalyticsTracker {
    public final AppsFlyerLib appsFlyer;
    public final Context context;
    public final ArrayList eventNames;

    public AppsFlyerTracker(Context context) {
        this.context = context;
        // The name list is made once at construction and returned as the same mutable list on
        // every call. The tree names no AppsFlyer event, so it stays empty.
        this.eventNames = new ArrayList();
        this.appsFlyer = AppsFlyerLib.getInstance();
    }

    @Override
    public final List getEventNames() {
        return this.eventNames;
    }

    @Override
    public final void trackEvent(String eventName, Map properties) {
        this.appsFlyer.logEvent(this.context, eventName, properties);
    }
}

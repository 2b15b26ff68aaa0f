package app.core;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sends analytics events through AppsFlyer; the names it handles come from every AppsFlyerEvent
 * constant.
 */
public final class AppsFlyerTracker extends AnalyticsTracker {
    public final AppsFlyerLib appsFlyer;
    public final Context context;
    public final ArrayList eventNames;

    public AppsFlyerTracker(Context context) {
        this.context = context;
        // The name list is filled once at construction and returned as the same mutable list on
        // every call.
        ArrayList arrayList = new ArrayList();
        AppsFlyerEvent[] events = AppsFlyerEvent.values();
        ArrayList names = new ArrayList(events.length);
        for (AppsFlyerEvent event : events) {
            names.add(event.eventName);
        }
        kotlin.collections.CollectionsKt.addAll(arrayList, names);
        this.eventNames = arrayList;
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

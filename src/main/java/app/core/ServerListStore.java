package app.core;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * The local-prices use case UpdateLocalPriceWorker runs (SwitchingProvider case 60): prices read
 * through the billing manager are stored as JSON under "localPrices", where OffersPreferences
 * reads them. Written for the component.
 */
public final class ServerListStore {
    public static final KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(ServerListStore.class, "localPricesString", "getLocalPricesString()Ljava/lang/String;", 0))};
    public final BillingManager billingManager;
    public final BooleanPref preference;

    public ServerListStore(BillingManager billingManager, AppComponent2 preferences) {
        this.billingManager = billingManager;
        this.preference = new BooleanPref(preferences.preferences, "localPrices", "");
    }
}

/*
 * Wraps the "localPrices" preference once at construction and offers the two steps of a price
 * refresh. loadLocalPrices asks EventHandler kind 0, built over the billing manager, for the
 * prices. saveLocalPrices wraps the writing step in a Completable. Neither step runs on its own:
 * the load is whatever Single the handler returns, and the save runs only when subscribed.
 */
package app.core;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * The local-prices use case UpdateLocalPriceWorker runs (SwitchingProvider case 60): prices read
 * through the billing manager are stored as JSON under "localPrices", where OffersPreferences
 * reads them; the read and the save are EventHandler kind 0 and TaskDispatcher2 kind 23.
 */
public final class ServerListStore {
    public static final KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(ServerListStore.class, "localPricesString", "getLocalPricesString()Ljava/lang/String;", 0))};
    public final BillingManager billingManager;
    public final BooleanPref preference;

    public ServerListStore(BillingManager billingManager, AppComponent2 preferences) {
        this.billingManager = billingManager;
        // Built once for each store over the main preferences, so every read and write goes to the
        // same key.
        this.preference = new BooleanPref(preferences.preferences, "localPrices", "");
    }

    /** The Play prices of the catalogue's products (EventHandler kind 0): in-app products first. */
    public final Single<List<BillingLocalPrice>> loadLocalPrices() {
        // The handler receives null, so all of its input comes from the billing manager it was
        // built with; its result is cast to the price Single.
        return (Single<List<BillingLocalPrice>>) new EventHandler(0, billingManager).apply(null);
    }

    /** Saves the prices as the JSON list OffersPreferences reads under "localPrices" (TaskDispatcher2 kind 23); an empty list keeps the stored one. */
    public final Completable saveLocalPrices(List<BillingLocalPrice> prices) {
        // fromRunnable defers the write until subscription and repeats it on every subscription;
        // the runnable receives the prices and this store.
        return Completable.fromRunnable(new TaskDispatcher2(prices, 23, this));
    }
}

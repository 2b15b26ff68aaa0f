package app.core;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * The Play prices of the catalogue's products: the one-time products (FOREVER,
     * AI_DIALOGS_UPSALE) queried as "inapp", the rest as "subs"; one-time entries come first.
     */
    public final Single<List<BillingLocalPrice>> loadLocalPrices() {
        List<String> inApp = new ArrayList<>();
        List<String> subs = new ArrayList<>();
        for (ProductCatalog product : ProductCatalog.values()) {
            boolean oneTime = product == ProductCatalog.FOREVER || product == ProductCatalog.AI_DIALOGS_UPSALE;
            (oneTime ? inApp : subs).add(product.getProductId());
        }
        return Single.zip(billingManager.queryProductDetails("inapp", inApp), billingManager.queryProductDetails("subs", subs),
                (oneTimeDetails, subsDetails) -> (List<BillingLocalPrice>) ProductDetailsMapper.INSTANCE.apply(oneTimeDetails, subsDetails));
    }

    /** Saves the prices as the JSON list OffersPreferences reads under "localPrices". */
    public final Completable saveLocalPrices(List<BillingLocalPrice> prices) {
        return Completable.fromAction(() -> preference.set(new Gson().toJson(prices)));
    }
}

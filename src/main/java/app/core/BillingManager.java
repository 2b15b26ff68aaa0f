/*
 * Wraps the Play Billing client in RxJava types. The constructor builds the client with this
 * object as its purchase listener, and purchasesFlow opens the connection only when something
 * subscribes. The query methods create Singles that call the client and settle through emitResult,
 * which turns response code 0 into success and any other code into a BillingError. The query
 * methods never open the connection themselves; getPurchaseUpdates is the path that does. Purchase
 * updates pushed by the client arrive in onPurchasesUpdated and are republished on purchaseSubject
 * as (result, purchases) pairs.
 */
package app.core;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import com.android.billingclient.api.BillingClientStateListener;

public final class BillingManager implements Tagged2, PurchasesUpdatedListener {
    public final BillingClient billingClient;
    public final OffersPreferences config;
    public final SettingsStore purchaseListener;
    /**
     * A PublishSubject replays nothing, so only subscribers present when onPurchasesUpdated runs
     * see an update.
     */
    public final PublishSubject<Pair<BillingResult, List<Purchase>>> purchaseSubject;
    public final Observable<Boolean> purchasesFlow;

    public BillingManager(Context context, OffersPreferences offersPreferences, SettingsStore purchaseObserver) {
        if (offersPreferences == null) {
            throw new NullPointerException("config");
        }
        if (purchaseObserver == null) {
            throw new NullPointerException("purchaseListener");
        }
        this.config = offersPreferences;
        this.purchaseListener = purchaseObserver;
        // setListener(this) routes purchase updates to onPurchasesUpdated, and pending purchases
        // are enabled for one-time products.
        BillingClient build = BillingClient.newBuilder(context).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).setListener(this).build();
        if (build == null) {
            throw new NullPointerException("billingClient");
        }
        this.billingClient = build;
        this.purchaseSubject = PublishSubject.create();
        // Emits TRUE once the client is connected; subscribers share one connection attempt.
        Observable<Boolean> observableWrapper = Observable.create(emitter -> {
            // A client that is already connected skips startConnection. Neither path sends
            // onComplete, so a subscriber gets at most one TRUE and the stream stays open.
            if (build.isReady()) {
                AppLogger2.instance.log("[GOOGLE_PLAY_BILLING] client is already connected, emit success");
                emitter.onNext(Boolean.TRUE);
                return;
            }
            AppLogger2.instance.log("[GOOGLE_PLAY_BILLING] client is not connected, init connection");
            build.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult result) {
                    if (result.getResponseCode() == 0) {
                        emitter.onNext(Boolean.TRUE);
                    } else {
                        emitter.tryOnError(new BillingError(result.getResponseCode(), result.getDebugMessage()));
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // tryOnError drops the error when the subscriber has already gone, for example
                    // after firstOrError disposed on TRUE, so a later disconnect does not reach
                    // the global RxJava error handler.
                    emitter.tryOnError(new BillingError(-1, "Billing service disconnected"));
                }
            });
        });
        // Once every subscriber has disposed, share() drops the upstream, and the next subscriber
        // runs the create block again, which rechecks isReady.
        this.purchasesFlow = observableWrapper.share();
    }

    // Response code 0 means the billing call succeeded; anything else is reported as an error.
    public static void emitResult(SingleEmitter emitter, BillingResult billingResult, Function0 resultSupplier, String operation) {
        if (billingResult.getResponseCode() == 0) {
            AppLogger2.instance.log("[GOOGLE_PLAY_BILLING] " + operation + ", success, emit result to downstream");
            // resultSupplier is invoked only on success, so a failed call never reads the result
            // list.
            emitter.onSuccess(resultSupplier.invoke());
            return;
        }
        BillingError billingError = new BillingError(billingResult.getResponseCode(), (String) Objects.requireNonNull(billingResult.getDebugMessage()));
        AppLogger2.instance.log("[GOOGLE_PLAY_BILLING] " + operation + " error: [" + billingError + "]");
        // tryOnError returns false once the subscriber has disposed, and the error then goes to
        // RxJavaPlugins.onError so it is still reported.
        if (!emitter.tryOnError(billingError)) {
            RxJavaPlugins.onError(billingError);
        }
    }

    /** Purchases of a product type, each paired with its product details. */
    public final Single<List<Pair<PurchaseRecord, ProductDetails>>> queryProductDetailsFlow(String productId) {
        // productId is passed on as the product type for queryProductDetails. The purchase records
        // come from PurchaseActions, which runs on subscription.
        PurchaseActions purchaseActions = new PurchaseActions(productId, this);
        Single<List<PurchaseRecord>> deferredSource = Single.create(purchaseActions);
        return deferredSource.flatMap(purchases -> {
            List<String> productIds = new ArrayList<>();
            for (PurchaseRecord record : purchases) {
                productIds.add(record.getProductId());
            }
            // zipWith pairs items by position, purchase n with details entry n, and the shorter
            // side sets the length, so 3 purchases with 2 returned details give 2 pairs.
            return Observable.fromIterable(purchases).zipWith(queryProductDetails(productId, productIds).flattenAsObservable(details -> details), Pair::new).toList();
        });
    }

    /** Details of the given products, all of one product type ("inapp" or "subs"). */
    public final Single<List<ProductDetails>> queryProductDetails(String productId, List<String> list) {
        return Single.create(emitter -> {
            // An empty id list succeeds at once with an empty result and never calls the billing
            // client.
            if (list.isEmpty()) {
                emitter.onSuccess(Collections.emptyList());
                return;
            }
            List<QueryProductDetailsParams.Product> products = new ArrayList<>();
            for (String id : list) {
                // Every product in the request gets the same type, so one call cannot mix product
                // types.
                products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(productId).build());
            }
            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
            this.billingClient.queryProductDetailsAsync(params, (result, details) -> emitResult(emitter, result, () -> details, "Query sku details"));
        });
    }

    /** Completes with TRUE once the billing client is connected; fails with a BillingError otherwise. */
    public final Single<Boolean> getPurchaseUpdates() {
        Observable<Boolean> flow = this.purchasesFlow;
        Objects.requireNonNull(flow);
        // firstOrError takes the first TRUE and disposes, so this Single does not wait for the
        // open stream to end. An error that comes before any item fails it.
        return flow.firstOrError();
    }

    @Override // com.android.billingclient.api.PurchasesUpdatedListener
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        // getClass() throws NullPointerException for a null result before anything is logged.
        billingResult.getClass();
        AppLogger2.instance.log("[GOOGLE_PLAY_BILLING] onPurchasesUpdated: [" + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage() + "]");
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                AppLogger2.instance.log("[GOOGLE_PLAY_BILLING] >>> " + ((Purchase) it.next()));
            }
        }
        AppLogger2.instance.log("[GOOGLE_PLAY_BILLING] // ------------------- END PURCHASES --------------------");
        // A null list is replaced, so subscribers always receive a non-null list.
        if (list == null) {
            list = Collections.emptyList();
        }
        this.purchaseSubject.onNext(new Pair<>(billingResult, (List<Purchase>) list));
    }
}

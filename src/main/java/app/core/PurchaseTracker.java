package app.core;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.subjects.CompletableSubject;

/**
 * The reinstall-by-purchases check CheckReinstallByPurchasesWorker runs (SwitchingProvider case
 * 75): on the first run, purchases the store account already holds mean the app was installed
 * before. The result goes to ReinstallStatusPrefs through EventHandler kind 15 (the first commit's
 * completion step, TaskDispatcher2 kind 15); the check runs once. Written for the component.
 */
public final class PurchaseTracker {
    public static final String TAG = "[CHECK_REINSTALL_BY_PURCHASES]";
    public final BillingManager billingManager;
    public final VisitRepository eventHolder; // not read here
    public final AppComponent2 appPrefs;
    public final ReinstallStatusPrefs reinstallPrefs;
    public final ReinstallChecker reinstallChecker;
    public final CompletableSubject completion = CompletableSubject.create();

    public PurchaseTracker(BillingManager billingManager, VisitRepository eventHolder, AppComponent2 appPrefs, ReinstallStatusPrefs reinstallPrefs, ReinstallChecker reinstallChecker) {
        this.billingManager = billingManager;
        this.eventHolder = eventHolder;
        this.appPrefs = appPrefs;
        this.reinstallPrefs = reinstallPrefs;
        this.reinstallChecker = reinstallChecker;
    }

    public final Completable doWork() {
        if (Boolean.TRUE.equals(appPrefs.reinstallCheckCompleted.get())) {
            completion.onComplete();
            return Completable.complete();
        }
        return Single.<Boolean>create(emitter -> {
            BillingClient client = billingManager.billingClient;
            if (client.isReady()) {
                queryPurchases(client, emitter);
                return;
            }
            client.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult result) {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        queryPurchases(client, emitter);
                    } else {
                        emitter.tryOnError(new IllegalStateException(TAG + " billing setup: " + result.getDebugMessage()));
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    emitter.tryOnError(new IllegalStateException(TAG + " billing disconnected"));
                }
            });
        }).flatMapCompletable(hasPurchases -> (Completable) new EventHandler(15, this).apply(hasPurchases));
    }

    /** Subscriptions first, then one-time products; any purchase found answers true. */
    private static void queryPurchases(BillingClient client, SingleEmitter<Boolean> emitter) {
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), (subsResult, subs) -> {
            if (subsResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                emitter.tryOnError(new IllegalStateException(TAG + " query: " + subsResult.getDebugMessage()));
            } else if (!subs.isEmpty()) {
                emitter.onSuccess(Boolean.TRUE);
            } else {
                client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), (inAppResult, inApp) -> {
                    if (inAppResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        emitter.tryOnError(new IllegalStateException(TAG + " query: " + inAppResult.getDebugMessage()));
                    } else {
                        emitter.onSuccess(!inApp.isEmpty());
                    }
                });
            }
        });
    }
}

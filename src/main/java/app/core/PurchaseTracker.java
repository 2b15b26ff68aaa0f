/*
 * Decides once whether the store account already holds purchases and passes the answer to
 * EventHandler kind 15. doWork first reads the completed flag in the app prefs; if it is set,
 * doWork completes the completion subject and returns at once. Otherwise it waits for the billing
 * connection and queries subscriptions. It queries one-time products only when there are no
 * subscriptions, and any non-empty list maps to true.
 */
package app.core;

import com.android.billingclient.api.BillingClient;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.subjects.CompletableSubject;

import java.util.List;

/**
 * The reinstall-by-purchases check CheckReinstallByPurchasesWorker runs (SwitchingProvider case
 * 75): on the first run, purchases the store account already holds mean the app was installed
 * before. The result goes to ReinstallStatusPrefs through EventHandler kind 15 (its completion
 * step, TaskDispatcher2 kind 15); the check runs once.
 */
public final class PurchaseTracker {
    public static final String TAG = "[CHECK_REINSTALL_BY_PURCHASES]";
    public final BillingManager billingManager;
    public final VisitRepository eventHolder; // not read here
    public final AppComponent2 appPrefs;
    public final ReinstallStatusPrefs reinstallPrefs;
    public final ReinstallChecker reinstallChecker;
    /**
     * A CompletableSubject stays completed once onComplete is called, so a subscriber that arrives
     * later still sees completion. doWork's early return completes it.
     */
    public final CompletableSubject completion = CompletableSubject.create();

    public PurchaseTracker(BillingManager billingManager, VisitRepository eventHolder, AppComponent2 appPrefs, ReinstallStatusPrefs reinstallPrefs, ReinstallChecker reinstallChecker) {
        this.billingManager = billingManager;
        this.eventHolder = eventHolder;
        this.appPrefs = appPrefs;
        this.reinstallPrefs = reinstallPrefs;
        this.reinstallChecker = reinstallChecker;
    }

    public final Completable doWork() {
        // Boolean.TRUE.equals treats a null stored value as not completed, so the check runs.
        if (Boolean.TRUE.equals(appPrefs.reinstallCheckCompleted.get())) {
            completion.onComplete();
            return Completable.complete();
        }
        // Subscriptions first, then one-time products; any purchase found answers true.
        return billingManager.getPurchaseUpdates()
                .flatMap(connected -> queryPurchases(BillingClient.ProductType.SUBS))
                .flatMap(subs -> subs.isEmpty()
                        ? queryPurchases(BillingClient.ProductType.INAPP).map(inApp -> !inApp.isEmpty())
                        : Single.just(Boolean.TRUE))
                .flatMapCompletable(hasPurchases -> (Completable) new EventHandler(15, this).apply(hasPurchases));
    }

    /** The purchases of one product type the store account holds (PurchaseActions mode 0). */
    private Single<List<PurchaseRecord>> queryPurchases(String productType) {
        // Single.create runs PurchaseActions once for each subscriber, so every subscription
        // queries the store again.
        Single<List<PurchaseRecord>> purchases = Single.create(new PurchaseActions(productType, billingManager));
        return purchases;
    }
}

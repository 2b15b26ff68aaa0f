/*
 * Builds a Completable that looks for purchases the billing manager reports as bought but not
 * acknowledged, runs a per-token PurchaseActions call for each one, and then deletes that
 * purchase's stored billing order. The flow waits for getPurchaseUpdates, combines the in-app and
 * subscription queries with zip, flattens the merged list and filters it. It then handles matches
 * one at a time. Nothing runs until subscription, and subscribeOn moves the work onto the io
 * scheduler.
 */
package app.core;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public final class FlowFactory {
    public final BillingManager api;
    public final BillingOrderRepository dispatcher;
    public final ContextHolder2 storage;

    public FlowFactory(BillingManager api, BillingOrderRepository dispatcher, ContextHolder2 storage) {
        super();
        this.api = api;
        this.dispatcher = dispatcher;
        this.storage = storage;
    }

    /**
     * Chain order matters: purchase updates are mapped, errors handled, filtered, expanded into
     * sequences, unwrapped and then transformed before subscribing on Schedulers.io().
     * Acknowledges every bought purchase Play still holds unacknowledged, then drops its stored
     * BillingOrder, as AcknowledgePurchaseWorker does after a purchase.
     */
    public final Completable createFlow() {
        BillingManager manager = this.api;
        Single<Boolean> updates = manager.getPurchaseUpdates();
        // The boolean from getPurchaseUpdates is not read; its success only starts the queries.
        // Zip puts in-app purchases before subscriptions, and an error from either query fails the
        // whole Completable.
        Single<List<PurchaseRecord>> mapped = updates.flatMap(connected -> Single.zip(
                Single.create(new PurchaseActions("inapp", manager)), Single.create(new PurchaseActions("subs", manager)),
                (inapp, subs) -> {
                    List<PurchaseRecord> all = new ArrayList<>((List<PurchaseRecord>) inapp);
                    all.addAll((List<PurchaseRecord>) subs);
                    return all;
                }));
        Observable<PurchaseRecord> filtered = mapped.flattenAsObservable(list -> list)
                .filter(purchase -> purchase.getPurchaseState() == PurchaseState.PURCHASED && !purchase.isAcknowledged());
        // concatMapCompletable runs one purchase's action at a time in list order, and an error on
        // one stops the rest.
        return filtered.concatMapCompletable(purchase -> {
            AppLogger2.INSTANCE.log("[CHECK_NOT_ACKNOWLEDGED_PURCHASE] Found not acknowledged purchase " + purchase);
            // doOnComplete deletes the order only after the action succeeds; if the action errors,
            // the stored order stays.
            return Single.create(new PurchaseActions(purchase.getPurchaseToken(), manager, 1)).ignoreElement()
                    .doOnComplete(() -> this.dispatcher.deleteBillingOrder(purchase.getOrderId()));
        }).subscribeOn(Schedulers.io());
    }
}

package app.core;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class BillingManager implements Tagged2, PurchasesUpdatedListener {
    public final BillingClient billingClient;
    public final OffersPreferences config;
    public final PurchaseObserver purchaseListener;
    public final UpdateSubject purchaseSubject;
    public final ReactiveObservable purchasesFlow;

    public BillingManager(Context context, OffersPreferences offersPreferences, PurchaseObserver purchaseObserver) {
        if (offersPreferences == null) {
            throw new NullPointerException("config");
        }
        if (purchaseObserver == null) {
            throw new NullPointerException("purchaseListener");
        }
        this.config = offersPreferences;
        this.purchaseListener = purchaseObserver;
        BillingClient build = BillingClient.newBuilder(context).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).setListener(this).build();
        if (build == null) {
            throw new NullPointerException("billingClient");
        }
        this.billingClient = build;
        this.purchaseSubject = new UpdateSubject();
        ActionHandler5 actionHandler5 = new ActionHandler5(13, this);
        ObservableWrapper observableWrapper = new ObservableWrapper(1, actionHandler5);
        ReactiveObservable reactiveObservable = new ReactiveObservable(observableWrapper);
        this.purchasesFlow = new ReactiveObservable(reactiveObservable);
    }

    // Response code 0 means the billing call succeeded; anything else is reported as an error.
    public static void emitResult(LanguageCallback emitter, BillingResult billingResult, Function0 resultSupplier, String operation) {
        if (billingResult.getResponseCode() == 0) {
            AppLogger2.instance.log(kv0.i("[GOOGLE_PLAY_BILLING] ", operation, ", success, emit result to downstream"));
            emitter.emitSuccess(resultSupplier.invoke());
            return;
        }
        BillingError billingError = new BillingError(billingResult.getResponseCode(), (String) Objects.requireNonNull(billingResult.getDebugMessage()));
        AppLogger2.instance.log("[GOOGLE_PLAY_BILLING] " + operation + " error: [" + billingError + "]");
        if (!emitter.tryEmitError(billingError)) {
            ExceptionHandler.handle(billingError);
        }
    }

    public final MapObservable queryProductDetailsFlow(String productId) {
        PurchaseActions purchaseActions = new PurchaseActions(productId, this);
        DeferredSource deferredSource = new DeferredSource(0, purchaseActions);
        TypedHolder mapper = new TypedHolder(this, 11, productId);
        return new MapObservable(deferredSource, mapper, 0);
    }

    public final DeferredSource queryProductDetails(String productId, List list) {
        ProductDetailsTask task = new ProductDetailsTask(list, this, productId, 1);
        return new DeferredSource(0, task);
    }

    public final WrappedObservable getPurchaseUpdates() {
        ErrorConsumer3 errorConsumer3 = ErrorConsumer3.DEFAULT;
        ReactiveObservable flow = this.purchasesFlow;
        Objects.requireNonNull(flow);
        return new WrappedObservable(new ChainedFlowSubscription(flow, errorConsumer3, 0), 0);
    }

    @Override // com.android.billingclient.api.PurchasesUpdatedListener
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        billingResult.getClass();
        AppLogger2.instance.log("[GOOGLE_PLAY_BILLING] onPurchasesUpdated: [" + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage() + "]");
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                AppLogger2.instance.log("[GOOGLE_PLAY_BILLING] >>> " + ((Purchase) it.next()));
            }
        }
        AppLogger2.instance.log("[GOOGLE_PLAY_BILLING] // ------------------- END PURCHASES --------------------");
        if (list == null) {
            list = EmptyCollections.EMPTY_LIST;
        }
        this.purchaseSubject.onNext(new Pair(billingResult, list));
    }
}

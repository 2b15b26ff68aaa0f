/*
 * Turns a finished purchase into background work through WorkManager. A BillingTask is an Action
 * whose kind picks what run does. The constructor only stores its four Object arguments, and run
 * casts them as the chosen kind needs. For kind 2, run reads a WorkScheduler, an internal order
 * id, a product id and a purchase token, builds three one-time work requests and enqueues them as
 * one sequential chain; every other kind returns at once.
 */
package app.core;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.appsflyer.AppsFlyerLib;
import com.daldano.billing.job.AcknowledgePurchaseWorker;
import com.daldano.billing.job.RegisterPurchaseOnBackendWorker;
import com.daldano.billing.job.RegisterPurchaseToAnalyticsWorker;

import io.reactivex.rxjava3.functions.Action;

import java.util.LinkedHashMap;

/**
 * One class serving several callback roles; kind picks the branch in run, and the four Object
 * fields are cast according to which role is in use. Only kind 2 is here; the merged class's other
 * members wait in BillingTask.screens.java and BillingTask.library.java.
 */
public final class BillingTask implements Action {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Stores the arguments without checking them, so a wrong type or a null shows up only when run
     * casts or uses the fields.
     */
    public BillingTask(Object inputData, Object placeOfStartTask, Object passedPlace, Object stat, int size) {
        this.kind = size;
        this.first = inputData;
        this.second = placeOfStartTask;
        this.third = passedPlace;
        this.fourth = stat;
    }

    // kind 2 schedules the purchase workers, any other kind reports a finished training task
    @Override
    public void run() {
        switch (this.kind) {
            case 2: {
                // Kind 2 expects first to be a WorkScheduler and second to fourth to be Strings;
                // any other type throws ClassCastException here.
                WorkScheduler billingRegisterWorkerHandler = (WorkScheduler) this.first;
                String registerInternalOrderId = (String) this.second;
                String productId = (String) this.third;
                String purchaseToken = (String) this.fourth;
                AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
                Context context = billingRegisterWorkerHandler.context;
                String registerAppsFlyerId = appsFlyer.getAppsFlyerUID(context);

                LinkedHashMap paramsForAnalyticsWorker = new LinkedHashMap();
                paramsForAnalyticsWorker.put("param_internal_order_id", registerInternalOrderId);
                // The analytics request carries only the internal order id and has no network
                // constraint, unlike the backend and acknowledge requests.
                OneTimeWorkRequest registerPurchaseToAnalyticsWorkRequest = new OneTimeWorkRequest.Builder(RegisterPurchaseToAnalyticsWorker.class)
                        .setInputData(new Data.Builder().putAll(paramsForAnalyticsWorker).build()).build();

                // The AppsFlyer UID can be null; it is replaced by the empty string so the backend
                // worker's analytics id entry never holds null.
                String analyticsId = registerAppsFlyerId == null ? "" : registerAppsFlyerId;
                // These getClass calls act as null checks: a null product id or purchase token
                // throws NullPointerException before anything is enqueued.
                productId.getClass();
                purchaseToken.getClass();
                LinkedHashMap paramsForBackendWorker = new LinkedHashMap();
                paramsForBackendWorker.put("param_product_id", productId);
                paramsForBackendWorker.put("param_purchase_token", purchaseToken);
                paramsForBackendWorker.put("param_analytics_id", analyticsId);
                // Both the backend and acknowledge requests need a connected network.
                Constraints internetNetworkConstraint = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
                OneTimeWorkRequest backendWorkRequest = new OneTimeWorkRequest.Builder(RegisterPurchaseOnBackendWorker.class)
                        .setInputData(new Data.Builder().putAll(paramsForBackendWorker).build())
                        .setConstraints(internetNetworkConstraint).build();

                LinkedHashMap paramsForAcknowledgeWorker = new LinkedHashMap();
                paramsForAcknowledgeWorker.put("param_purchase_token", purchaseToken);
                paramsForAcknowledgeWorker.put("param_order_id", registerInternalOrderId);
                OneTimeWorkRequest acknowledgeWorkRequest = new OneTimeWorkRequest.Builder(AcknowledgePurchaseWorker.class)
                        .setInputData(new Data.Builder().putAll(paramsForAcknowledgeWorker).build())
                        .setConstraints(internetNetworkConstraint).build();

                // beginWith and then form a single chain: analytics first, then backend
                // registration, then acknowledgement. WorkManager starts each request only after
                // the one before it succeeds, so a failed backend call also keeps this chain from
                // acknowledging the purchase.
                WorkManager.getInstance(context).beginWith(registerPurchaseToAnalyticsWorkRequest).then(backendWorkRequest).then(acknowledgeWorkRequest).enqueue();
                return;
            }
            default:
                // The other kinds' branches wait in BillingTask.screens.java.
                return;
        }
    }
}

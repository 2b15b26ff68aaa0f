/*
 * A WorkManager WorkerFactory that knows exactly one worker class: it builds
 * AcknowledgePurchaseWorker with the billing manager and order repository it holds. The name is
 * matched against the fully qualified class name. Returning null for any other name tells
 * WorkManager to fall back to its default way of creating that worker.
 */
package app.core;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.daldano.billing.job.AcknowledgePurchaseWorker;

/**
 * Builds the worker that acknowledges a purchase on Play (BillingTask chains it after the backend
 * registration; SwitchingProvider case 27); for any other class name it returns null.
 */
public final class PurchaseRepository extends WorkerFactory {
    public final BillingManager billingManager;
    public final BillingOrderRepository billingOrderRepository;

    public PurchaseRepository(BillingManager billingManager, BillingOrderRepository billingOrderRepository) {
        this.billingManager = billingManager;
        this.billingOrderRepository = billingOrderRepository;
    }

    @Override
    public final ListenableWorker createWorker(Context context, String workerClassName, WorkerParameters workerParams) {
        if (workerClassName.equals(AcknowledgePurchaseWorker.class.getName())) {
            return new AcknowledgePurchaseWorker(context, workerParams, this.billingManager, this.billingOrderRepository);
        }
        return null;
    }
}

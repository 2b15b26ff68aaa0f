/*
 * Acts as WorkManager's WorkerFactory for the purchase-reporting worker: createWorker compares the
 * requested class name and, on a match, builds the worker with its three dependencies.
 */
package app.core;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.daldano.billing.job.RegisterPurchaseToAnalyticsWorker;

import dagger.Lazy;

/**
 * Builds the worker that reports a purchase to analytics (first of BillingTask's purchase chain;
 * SwitchingProvider case 35); for any other class name it returns null.
 */
public final class SubscriptionRepository extends WorkerFactory {
    /**
     * Dagger Lazy handles are passed on unresolved, so each service is built only when the worker
     * first calls get on it.
     */
    public final Lazy analyticsServices;
    public final Lazy eventLogger;
    public final Lazy billingOrderRepository;

    public SubscriptionRepository(Lazy analyticsServices, Lazy eventLogger, Lazy billingOrderRepository) {
        this.analyticsServices = analyticsServices;
        this.eventLogger = eventLogger;
        this.billingOrderRepository = billingOrderRepository;
    }

    @Override
    public final ListenableWorker createWorker(Context context, String workerClassName, WorkerParameters workerParams) {
        if (workerClassName.equals(RegisterPurchaseToAnalyticsWorker.class.getName())) {
            return new RegisterPurchaseToAnalyticsWorker(context, workerParams, this.analyticsServices, this.eventLogger, this.billingOrderRepository);
        }
        // Null lets WorkManager fall back to its default reflective creation for every other
        // worker class.
        return null;
    }
}

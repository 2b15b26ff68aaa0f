/*
 * Builds WorkManager workers, but only the worker that checks unacknowledged purchases; that
 * worker receives the billing manager, the flow factory and a WorkScheduler taken from the
 * provider. For any other class name it returns null, so WorkManager falls back to its default way
 * of creating the worker.
 */
package app.core;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.daldano.billing.job.CheckNotAcknowledgePurchasesWorker;

import javax.inject.Provider;

public final class PurchaseWorkerFactory extends WorkerFactory {
    public final BillingManager billingDataSource;
    public final FlowFactory purchaseTracker;
    public final Provider userProvider;

    public PurchaseWorkerFactory(BillingManager billingManager, FlowFactory flowFactory, Provider instanceProvider) {
        instanceProvider.getClass();
        this.billingDataSource = billingManager;
        this.purchaseTracker = flowFactory;
        this.userProvider = instanceProvider;
    }

    @Override // androidx.work.WorkerFactory
    public final ListenableWorker createWorker(Context context, String str, WorkerParameters workerParameters) {
        context.getClass();
        str.getClass();
        if (!str.equals(CheckNotAcknowledgePurchasesWorker.class.getName())) {
            return null;
        }
        // The provider is asked for a value each time a worker is created, and the value must be a
        // WorkScheduler or the cast fails.
        Object obj = this.userProvider.get();
        obj.getClass();
        return new CheckNotAcknowledgePurchasesWorker(context, workerParameters, this.billingDataSource, this.purchaseTracker, (WorkScheduler) obj);
    }
}

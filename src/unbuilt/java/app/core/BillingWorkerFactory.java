package app.core;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.daldano.billing.job.RegisterPurchaseOnBackendWorker;

/**
 * Builds only the purchase-registration worker; for any other class name it returns null.
 */
public final class BillingWorkerFactory extends WorkerFactory {
    public final Marker6 purchaseRepository;
    public final Marker6 analyticsTracker;
    public final Marker6 userRepository;

    public BillingWorkerFactory(Marker6 purchaseRepository, Marker6 analyticsTracker, Marker6 userRepository) {
        this.purchaseRepository = purchaseRepository;
        this.analyticsTracker = analyticsTracker;
        this.userRepository = userRepository;
    }

    @Override // androidx.work.WorkerFactory
    public final ListenableWorker createWorker(Context context, String workerClassName, WorkerParameters workerParams) {
        // Matches on the full class name given by WorkManager.
        if (workerClassName.equals(RegisterPurchaseOnBackendWorker.class.getName())) {
            return new RegisterPurchaseOnBackendWorker(context, workerParams, this.purchaseRepository, this.analyticsTracker, this.userRepository);
        }
        return null;
    }
}

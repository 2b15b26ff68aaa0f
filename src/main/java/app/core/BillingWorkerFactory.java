/*
 * WorkManager factory that builds RegisterPurchaseOnBackendWorker and passes it the three Lazy
 * dependencies held here. For any other worker class name it returns null, which under the
 * WorkerFactory contract leaves creation to the default path.
 */
package app.core;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.daldano.billing.job.RegisterPurchaseOnBackendWorker;

import dagger.Lazy;

public final class BillingWorkerFactory extends WorkerFactory {
    public final Lazy purchaseRepository;
    public final Lazy analyticsTracker;
    public final Lazy userRepository;

    public BillingWorkerFactory(Lazy purchaseRepository, Lazy analyticsTracker, Lazy userRepository) {
        this.purchaseRepository = purchaseRepository;
        this.analyticsTracker = analyticsTracker;
        this.userRepository = userRepository;
    }

    @Override // androidx.work.WorkerFactory
    public final ListenableWorker createWorker(Context context, String workerClassName, WorkerParameters workerParams) {
        if (workerClassName.equals(RegisterPurchaseOnBackendWorker.class.getName())) {
            // The Lazy handles are passed on unresolved, so the repositories and the tracker are
            // built only when the worker calls get on them.
            return new RegisterPurchaseOnBackendWorker(context, workerParams, this.purchaseRepository, this.analyticsTracker, this.userRepository);
        }
        return null;
    }
}

/*
 * Owns the WorkManager handle and registers the app's two daily background jobs. The constructor
 * resolves WorkManager from the given context once. schedulePeriodicWork then enqueues both jobs
 * under fixed unique names, so calling it on every start adds no duplicates. The topic store and
 * config cache are only held for other code to read.
 */
package app.core;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.daldano.billing.job.UpdateLocalPriceWorker;
import com.daldano.data.workers.UpdateUserCountryWorker;

import java.util.concurrent.TimeUnit;

/**
 * The app's work scheduler (SwitchingProvider case 65 names it StartupDataLoader, ProviderBinding
 * UserPropertiesStore; the presenters and FlowContext WorkScheduler): WorkManager plus the topic
 * store and the server config cache the scheduled work reads. SwitchingProvider's fourth argument,
 * PaywallExperimentManager, is left off until that class compiles (it needs WordRepository).
 */
public final class WorkScheduler {
    public final Context context;
    public final TopicsLocalStore topicsLocalStore;
    public final RemoteCache configRepository;
    public final WorkManager workManager;

    public WorkScheduler(Context context, TopicsLocalStore topicsLocalStore, RemoteCache configRepository) {
        this.context = context;
        this.topicsLocalStore = topicsLocalStore;
        this.configRepository = configRepository;
        // getInstance returns the process-wide WorkManager, initialising it on demand from the
        // application's Configuration.Provider if it has not been set up yet.
        this.workManager = WorkManager.getInstance(context);
    }

    /**
     * The periodic work of the app (SingleActivityPresenter.attachActivity): the workers that no
     * screen enqueues. The user's country is looked up once a day when a network is there; KEEP
     * leaves an already scheduled request as it is. The local Play prices the paywalls show are
     * refreshed the same way.
     */
    public final void schedulePeriodicWork() {
        // One constraint object serves both requests: each job waits until a connected network is
        // available, and a run that falls due while offline is held back until then.
        Constraints network = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        PeriodicWorkRequest country = new PeriodicWorkRequest.Builder(UpdateUserCountryWorker.class, 24, TimeUnit.HOURS)
                .setConstraints(network).build();
        // The unique name is the key KEEP checks against. Renaming it would leave the old job
        // scheduled and add a second one beside it.
        this.workManager.enqueueUniquePeriodicWork("UpdateUserCountryWorker", ExistingPeriodicWorkPolicy.KEEP, country);
        PeriodicWorkRequest prices = new PeriodicWorkRequest.Builder(UpdateLocalPriceWorker.class, 24, TimeUnit.HOURS)
                .setConstraints(network).build();
        this.workManager.enqueueUniquePeriodicWork("UpdateLocalPriceWorker", ExistingPeriodicWorkPolicy.KEEP, prices);
    }
}

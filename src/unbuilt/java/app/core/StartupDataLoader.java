package app.core;

import android.content.Context;

import androidx.work.WorkManager;

/**
 * The app's work scheduler (SwitchingProvider case 65; screens and CheckNotAcknowledgePurchasesWorker
 * know it as WorkScheduler): WorkManager plus the topic store, the server config cache and the
 * paywall experiments the scheduled work reads. Written for the component; waits here for
 * TopicsLocalStore and PaywallExperimentManager.
 */
public final class StartupDataLoader {
    public final Context context;
    public final TopicsLocalStore topicsLocalStore;
    public final RemoteCache configRepository;
    public final PaywallExperimentManager paywallExperimentManager;
    public final WorkManager workManager;

    public StartupDataLoader(Context context, TopicsLocalStore topicsLocalStore, RemoteCache configRepository, PaywallExperimentManager paywallExperimentManager) {
        this.context = context;
        this.topicsLocalStore = topicsLocalStore;
        this.configRepository = configRepository;
        this.paywallExperimentManager = paywallExperimentManager;
        this.workManager = WorkManager.getInstance(context);
    }
}

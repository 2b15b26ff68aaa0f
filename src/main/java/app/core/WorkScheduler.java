package app.core;

import android.content.Context;

import androidx.work.WorkManager;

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
        this.workManager = WorkManager.getInstance(context);
    }
}

/*
 * WorkManager factory that builds UpdateTopicsWorker instances and hands them its two stored
 * helpers; a null topicsService fails at construction.
 */
package app.core;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.daldano.data.workers.UpdateTopicsWorker;

public final class UpdateTopicsWorkerFactory extends WorkerFactory {
    public final TopicsSyncCase topicsRepository;
    public final UpdateSpeechWorkerHelper topicsService;

    public UpdateTopicsWorkerFactory(TopicsSyncCase topicsRepository, UpdateSpeechWorkerHelper topicsService) {
        topicsService.getClass();
        this.topicsRepository = topicsRepository;
        this.topicsService = topicsService;
    }

    @Override // androidx.work.WorkerFactory
    public final ListenableWorker createWorker(Context context, String str, WorkerParameters workerParameters) {
        context.getClass();
        str.getClass();
        // Matching is by the fully qualified class name WorkManager passes in; any other name gets
        // null, which leaves creation to WorkManager's default fallback.
        if (str.equals(UpdateTopicsWorker.class.getName())) {
            return new UpdateTopicsWorker(context, workerParameters, this.topicsRepository, this.topicsService);
        }
        return null;
    }
}

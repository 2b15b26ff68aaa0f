package app.core

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.daldano.billing.job.UpdateLocalPriceWorker
import com.daldano.data.workers.UpdateW2wAccessWorker
import javax.inject.Provider

/*
 * The two worker factories of SwitchingProvider case 11 whose workers do not compile yet; they join
 * WorkerFactories.kt in src/main/java once UpdateW2wAccessWorker (LanguageLevelSaver, mended, waits on billing's AppAccessRepository and
 * AppAccessStateCodec; test parked in src/unbuilt/test) and UpdateLocalPriceWorker (billing) do.
 */

class UpdateW2wAccessWorkerFactory(private val useCase: Provider<LanguageLevelSaver>) : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        if (workerClassName == UpdateW2wAccessWorker::class.java.name) UpdateW2wAccessWorker(appContext, workerParameters, useCase.get()) else null
}

class UpdateLocalPriceWorkerFactory(private val useCase: Provider<ServerListStore>) : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        if (workerClassName == UpdateLocalPriceWorker::class.java.name) UpdateLocalPriceWorker(appContext, workerParameters, useCase.get()) else null
}

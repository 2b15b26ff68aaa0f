package app.core

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.daldano.billing.job.UpdateLocalPriceWorker
import javax.inject.Provider

/*
 * The worker factory of SwitchingProvider case 11 whose worker does not compile yet; it joins
 * WorkerFactories.kt in src/main/java once UpdateLocalPriceWorker (billing) does.
 */

class UpdateLocalPriceWorkerFactory(private val useCase: Provider<ServerListStore>) : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        if (workerClassName == UpdateLocalPriceWorker::class.java.name) UpdateLocalPriceWorker(appContext, workerParameters, useCase.get()) else null
}

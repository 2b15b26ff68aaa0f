/*
 * Supplies WorkManager with one factory per background worker. When a worker is due, a delegating
 * factory asks the registered factories in turn until one returns a worker. A null here means the
 * name belongs to another factory, which lets these factories be chained without knowing each
 * other. If no factory claims a name, the delegating factory falls back to WorkManager's default
 * reflective creation.
 */
package app.core

import com.daldano.data.workers.UpdateW2wAccessWorker
import com.daldano.billing.job.UpdateLocalPriceWorker
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.daldano.data.workers.CheckReinstallByPurchasesWorker
import com.daldano.data.workers.UpdateAiDialogWorker
import com.daldano.data.workers.UpdateAlphabetWorker
import com.daldano.data.workers.UpdateSimilarWordsWorker
import com.daldano.data.workers.UpdateSpeechWorker
import com.daldano.data.workers.UpdateSttMisspellingWorker
import com.daldano.data.workers.UpdateUserCountryWorker
import javax.inject.Provider

/*
 * One factory per worker, as WorkerInitializer takes them (the `new InstanceProvider(useCase)` slots of
 * SwitchingProvider case 11): each builds only its worker and gives null for any other class name.
 * Like PurchaseWorkerFactory, each holds a Provider of its use case and fetches it per worker built.
 */

class UpdateSpeechWorkerFactory(private val useCase: Provider<UpdateSpeakingUseCase>) : WorkerFactory() {
    /**
     * The match is on the fully qualified class name that WorkManager stores with each request.
     * Renaming or moving a worker class therefore stops it matching requests enqueued under the
     * old name.
     */
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        if (workerClassName == UpdateSpeechWorker::class.java.name) UpdateSpeechWorker(appContext, workerParameters, useCase.get()) else null
}

class UpdateSimilarWordsWorkerFactory(private val useCase: Provider<UpdateSimilarWordsUseCase>) : WorkerFactory() {
    /**
     * Provider.get runs for each worker built, so whether runs share a use case instance depends
     * on how that Provider is bound, not on this factory.
     */
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        if (workerClassName == UpdateSimilarWordsWorker::class.java.name) UpdateSimilarWordsWorker(appContext, workerParameters, useCase.get()) else null
}

class UpdateSttMisspellingWorkerFactory(private val useCase: Provider<UpdateSttMisspellingUseCase>) : WorkerFactory() {
    /**
     * Same pattern: an exact name match builds the worker with a fresh get, and any other name
     * returns null.
     */
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        if (workerClassName == UpdateSttMisspellingWorker::class.java.name) UpdateSttMisspellingWorker(appContext, workerParameters, useCase.get()) else null
}

/**
 * Builds the worker that WorkScheduler enqueues daily as "UpdateUserCountryWorker".
 */
class UpdateUserCountryWorkerFactory(private val useCase: Provider<UpdateUserCountryUseCase>) : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        if (workerClassName == UpdateUserCountryWorker::class.java.name) UpdateUserCountryWorker(appContext, workerParameters, useCase.get()) else null
}

class UpdateAiDialogWorkerFactory(private val useCase: Provider<UpdateAiDialogUseCase>) : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        if (workerClassName == UpdateAiDialogWorker::class.java.name) UpdateAiDialogWorker(appContext, workerParameters, useCase.get()) else null
}

class UpdateAlphabetWorkerFactory(private val alphabetPreferences: Provider<AlphabetPreferences>) : WorkerFactory() {
    /**
     * Unlike the use-case factories, this one hands its worker the alphabet preferences.
     */
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        if (workerClassName == UpdateAlphabetWorker::class.java.name) UpdateAlphabetWorker(appContext, workerParameters, alphabetPreferences.get()) else null
}

class CheckReinstallByPurchasesWorkerFactory(private val useCase: Provider<PurchaseTracker>) : WorkerFactory() {
    /**
     * Its worker receives a PurchaseTracker fetched when the worker is created, not when the
     * factory is built.
     */
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        if (workerClassName == CheckReinstallByPurchasesWorker::class.java.name) CheckReinstallByPurchasesWorker(appContext, workerParameters, useCase.get()) else null
}

class UpdateW2wAccessWorkerFactory(private val useCase: Provider<LanguageLevelSaver>) : WorkerFactory() {
    /**
     * Its worker receives a LanguageLevelSaver from the provider.
     */
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        if (workerClassName == UpdateW2wAccessWorker::class.java.name) UpdateW2wAccessWorker(appContext, workerParameters, useCase.get()) else null
}

class UpdateLocalPriceWorkerFactory(private val useCase: Provider<ServerListStore>) : WorkerFactory() {
    /**
     * Builds the worker behind WorkScheduler's daily "UpdateLocalPriceWorker" job, handing it a
     * ServerListStore.
     */
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        if (workerClassName == UpdateLocalPriceWorker::class.java.name) UpdateLocalPriceWorker(appContext, workerParameters, useCase.get()) else null
}

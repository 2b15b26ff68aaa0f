package app.core

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.daldano.data.workers.UpdateAiDialogWorker
import com.daldano.data.workers.UpdateAlphabetWorker
import com.daldano.data.workers.UpdateSimilarWordsWorker
import com.daldano.data.workers.UpdateSpeechWorker
import com.daldano.data.workers.UpdateSttMisspellingWorker
import com.daldano.data.workers.UpdateUserCountryWorker

/*
 * One factory per worker, as WorkerInitializer takes them (the `new InstanceProvider(useCase)` slots of
 * SwitchingProvider case 11): each builds only its worker and gives null for any other class name.
 */

class UpdateSpeechWorkerFactory(private val useCase: UpdateSpeakingUseCase) : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        if (workerClassName == UpdateSpeechWorker::class.java.name) UpdateSpeechWorker(appContext, workerParameters, useCase) else null
}

class UpdateSimilarWordsWorkerFactory(private val useCase: UpdateSimilarWordsUseCase) : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        if (workerClassName == UpdateSimilarWordsWorker::class.java.name) UpdateSimilarWordsWorker(appContext, workerParameters, useCase) else null
}

class UpdateSttMisspellingWorkerFactory(private val useCase: UpdateSttMisspellingUseCase) : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        if (workerClassName == UpdateSttMisspellingWorker::class.java.name) UpdateSttMisspellingWorker(appContext, workerParameters, useCase) else null
}

class UpdateUserCountryWorkerFactory(private val useCase: UpdateUserCountryUseCase) : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        if (workerClassName == UpdateUserCountryWorker::class.java.name) UpdateUserCountryWorker(appContext, workerParameters, useCase) else null
}

class UpdateAiDialogWorkerFactory(private val useCase: UpdateAiDialogUseCase) : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        if (workerClassName == UpdateAiDialogWorker::class.java.name) UpdateAiDialogWorker(appContext, workerParameters, useCase) else null
}

class UpdateAlphabetWorkerFactory(private val alphabetPreferences: AlphabetPreferences) : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        if (workerClassName == UpdateAlphabetWorker::class.java.name) UpdateAlphabetWorker(appContext, workerParameters, alphabetPreferences) else null
}

package app.core

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.daldano.data.workers.UpdateSpeechWorker
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.NumberFormat
import java.util.Locale

/**
 * Starts the speech-pack downloads after UpdateTopicsWorker stored the topics (TaggedDispatcher's
 * SpeechUpdater branch): one pack per topic, in topic order, chained in the unique work
 * "update_speech_worker_", each needing a network; work of disabled topics is cancelled by its tag.
 */
class UpdateSpeechWorkerHelper(private val context: Context, private val topicsLocalStore: TopicsLocalStore) {

    fun startWorker(sourceType: String?) {
        AppLogger2.d("[UpdateSpeechUseCase] topics updated from $sourceType, starting speech downloads")
        topicsLocalStore.getTopics().subscribeOn(Schedulers.io()).subscribe(::enqueue, AppLogger2.INSTANCE::logError)
    }

    private fun enqueue(topics: List<TopicModel>) {
        if (topics.isEmpty()) return
        val workManager = WorkManager.getInstance(context)
        val sorted = topics.sortedBy { it.order }
        for (topic in sorted.filter { !it.isEnabled }) {
            AppLogger2.d("[UpdateSpeechUseCase] Worker update_speech_worker_${topic.id} is canceled")
            workManager.cancelAllWorkByTag("update_speech_worker_${topic.id}")
        }
        val requests = sorted.map { topic ->
            // The id is formatted with US grouping (1234 gives "1,234"), in the URL and as the save path.
            val path = NumberFormat.getInstance(Locale("en", "US")).format(topic.id)
            OneTimeWorkRequest.Builder(UpdateSpeechWorker::class.java)
                .setInputData(Data.Builder().putString("url_key", String.format(SPEECH_URL, path)).putString("path_to_save_key", path).build())
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .addTag("update_speech_worker_${topic.id}")
                .build()
        }
        var chain = workManager.beginUniqueWork("update_speech_worker_", ExistingWorkPolicy.REPLACE, requests.first())
        for (request in requests.drop(1)) chain = chain.then(request)
        chain.enqueue()
    }

    companion object {
        const val SPEECH_URL = "https://cdn.example/android/Speech/%s.zip"
    }
}

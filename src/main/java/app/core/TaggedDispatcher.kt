package app.core

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.daldano.data.workers.UpdateSpeechWorker
import io.reactivex.rxjava3.functions.Consumer
import java.text.NumberFormat
import java.util.Locale

/**
 * One class serving many callbacks; [tag] selects the behaviour and [target] holds
 * the object that behaviour works on. (The callbacks of screens not built yet wait in
 * TaggedDispatcher.screens.kt.)
 */
class TaggedDispatcher : Consumer<Any> {

    /**
     * Fixed at construction. Each constructor sets its own value, and every callback branches on
     * it. Adding a behaviour means picking an unused number and handling it in each callback it
     * can reach.
     */
    val tag: Int
    var target: Any? = null

    override fun accept(value: Any) {
        when (tag) {
            else -> {
                val list = value as List<*>
                val context = (target as UpdateSpeechWorkerHelper).context
                // This sort sets the order of the download chain below. The first pack after
                // sorting starts the unique work.
                val sorted = (list as Iterable<TopicModel>).sortedBy { it.order }
                val inactive = ArrayList<TopicModel>()
                // Disabled packs are still downloaded by the chain below. Here they are only
                // collected so their earlier work can be cancelled.
                for (pack in sorted) {
                    if (!pack.isEnabled) {
                        inactive.add(pack)
                    }
                }
                // Cancel pending downloads of packs that are no longer enabled
                for (pack in inactive) {
                    val id = pack.id
                    val logger = AppLogger2.instance
                    // This name is only logged. Cancellation goes by the tag built on the next
                    // lines, which uses the same prefix followed by the id.
                    val workName = "update_speech_worker_$id"
                    logger.log("[UpdateSpeechUseCase] Worker $workName is canceled")
                    val scheduler = WorkManager.getInstance(context)
                    val workTag = "update_speech_worker_$id"
                    scheduler.cancelAllWorkByTag(workTag)
                }
                val requests = ArrayList<Pair<Long, OneTimeWorkRequest>>()
                for (pack in sorted) {
                    val id = pack.id
                    // The id is formatted with US grouping, so 1234 becomes "1,234". The same text
                    // is used in the URL and as the save path.
                    val path = NumberFormat.getInstance(Locale("en", "US")).format(id)
                    val builder = OneTimeWorkRequest.Builder(UpdateSpeechWorker::class.java)
                    val url = String.format("https://cdn.example/android/Speech/%s.zip", path)
                    val map = LinkedHashMap<String, Any?>()
                    map["url_key"] = url
                    map["path_to_save_key"] = path
                    val data = Data.Builder().putAll(map).build()
                    builder.setInputData(data)
                    // Every download needs a network connection. No other constraint is set.
                    val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                    builder.setConstraints(constraints)
                    // The per-pack tag matches the one used for cancellation above. A later run
                    // can then cancel this pack's work.
                    builder.addTag("update_speech_worker_$id")
                    requests.add(Pair(id, builder.build()))
                }
                // An empty pack list makes first() throw, so nothing is enqueued in that case.
                val first = requests.first()
                val scheduler = WorkManager.getInstance(context)
                // The first request opens the unique chain. The loop skips it and appends the rest
                // in sorted order, so each pack downloads after the previous one.
                var continuation = scheduler.beginUniqueWork("update_speech_worker_", ExistingWorkPolicy.REPLACE, first.second)
                var index = 0
                for (pair in requests) {
                    if (index != 0) {
                        continuation = continuation.then(pair.second)
                    }
                    index = 1
                }
                // The letters pack always comes last in the chain. It is tagged "letters" and not
                // with the per-pack prefix, so the cancel loop above never touches it. Letter
                // sounds are on where the alphabet course is.
                if (LocaleUtils.isAlphabetSupported()) {
                    val builder = OneTimeWorkRequest.Builder(UpdateSpeechWorker::class.java)
                    val url = String.format("https://cdn.example/android/Speech/%s.zip", "letters")
                    val map = LinkedHashMap<String, Any?>()
                    map["url_key"] = url
                    map["path_to_save_key"] = "letters"
                    val data = Data.Builder().putAll(map).build()
                    builder.setInputData(data)
                    val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                    builder.setConstraints(constraints)
                    builder.addTag("letters")
                    continuation = continuation.then(builder.build())
                }
                // The whole chain is enqueued once, after every request has been added.
                continuation.enqueue()
            }
        }
    }

    constructor(tag: Int, target: Any?) {
        this.tag = tag
        this.target = target
    }
}

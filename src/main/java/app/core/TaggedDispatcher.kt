package app.core

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import android.view.View
import com.daldano.presentation.progress.ProgressFragment
import com.daldano.presentation.settings.SettingsFragment
import androidx.navigation.fragment.findNavController
import com.daldano.presentation.trainings.intermediates.problem_result.ProblemWordsResultFragment
import com.daldano.presentation.trainings.main_trainings.learning.LearningTrainingFragment
import com.engbright.R
import com.daldano.data.workers.UpdateSpeechWorker
import io.reactivex.rxjava3.functions.Consumer
import java.text.NumberFormat
import java.util.Locale

/**
 * One class serving many callbacks; [tag] selects the behaviour and [target] holds
 * the object that behaviour works on: tag 0 leads the ended learning training to topics learned,
 * tag 7 shows the problem words' result. (The callbacks of screens not built yet wait in
 * TaggedDispatcher.screens.kt.)
 */
class TaggedDispatcher : Consumer<Any> {

    /**
     * Fixed at construction and read on every call to accept to pick a branch: 0, 7, 8 and 15 each
     * have their own case, and any other value falls through to the branch that schedules
     * speech-pack downloads.
     */
    val tag: Int
    /**
     * Each branch casts this to a different type: the learning, problem-result, progress or
     * settings presenter, or the update speech worker helper. A target that does not match the tag
     * throws at the cast. Because the casts are non-null, a null target also throws on every
     * branch.
     */
    var target: Any? = null

    /**
     * The value is cast to the type its branch expects: a list, a result, progress data or a
     * settings state. A mismatch throws before any screen or scheduler is touched.
     */
    override fun accept(value: Any) {
        when (tag) {
            0 -> {
                val list = value as List<*>
                val presenter = target as LearningTrainingPresenter
                // The presenter's view may be null. In that case the branch does nothing, so a
                // value that arrives with no screen attached is dropped.
                val fragment = presenter.view as LearningTrainingFragment?
                if (fragment != null) {
                    val args = fragment.args
                    val problemWordsCount = presenter.trainingModel.problemWordsCount
                    val controller = fragment.findNavController()
                    val selectedTopicId = args.selectedTopicId
                    // The topic ids are passed to the next screen in list order, together with the
                    // number of words left with a mistake.
                    @Suppress("UNCHECKED_CAST")
                    val topicIds = (list as Collection<Long>).toLongArray()
                    val placeStartedFrom = args.placeStartedFrom
                    NavigationUtils.navigateSafely(
                        controller,
                        LearningTrainingToTopicsDirections(topicIds, placeStartedFrom, problemWordsCount, selectedTopicId)
                    )
                }
            }
            7 -> {
                val result = value as ProblemWordsResult
                val presenter = target as ProblemWordsResultPresenter
                val fragment = presenter.view as ProblemWordsResultFragment?
                if (fragment != null) {
                    val level = result.level
                    val binding = fragment.binding
                    val secondaryButton = binding.borderButton
                    val repeatCountText = binding.subtitleTextView
                    val primaryButton = binding.whiteButton
                    val titleText = binding.titleTextView
                    val repeatCount = result.repeatCount
                    val alrightCount = result.alrightCount
                    // The first two ordinals of the level show a praise title and a plural line
                    // for the alright count, and every other ordinal shows the repeat prompt. For
                    // example, an alright count of 3 selects the plural form for 3 and also fills
                    // that form with 3.
                    val text = when (level.ordinal) {
                        0 -> fragment.getString(R.string.good_boy) + "\n" + fragment.resources
                            .getQuantityString(R.plurals.lu_words_are_alright, alrightCount, alrightCount)
                        1 -> fragment.getString(R.string.excellent_work) + "\n" + fragment.resources
                            .getQuantityString(R.plurals.lu_words_are_alright, alrightCount, alrightCount)
                        else -> fragment.getString(R.string.Too_many_mistakes_Repeat_them)
                    }
                    titleText.text = text
                    val quantityString = fragment.resources
                        .getQuantityString(R.plurals.repeat_x_word, repeatCount, repeatCount)
                    repeatCountText.text = quantityString
                    // The repeat line is hidden when there is nothing to repeat, for example when
                    // the repeat count is 0.
                    repeatCountText.visibility = if (repeatCount != 0) View.VISIBLE else View.GONE
                    primaryButton.text = fragment.getString(
                        if (level == ResultLevel.BAD) R.string.Repeat_over_again
                        else R.string.problem_words_result_btn_next
                    )
                    // This listener and text are only the default. The block below overwrites both
                    // when the repeat count is 0, so a BAD level with 0 repeats still ends up
                    // showing Finish with handler mode 1.
                    primaryButton.setOnSafeClickListener { ProblemResultClickHandler(fragment, 0).invoke(it) }
                    if (repeatCount == 0) {
                        primaryButton.text = fragment.getString(R.string.Finish)
                        primaryButton.setOnSafeClickListener { ProblemResultClickHandler(fragment, 1).invoke(it) }
                    }
                    secondaryButton.visibility = if (repeatCount != 0) View.VISIBLE else View.GONE
                    // The listener is attached even when the button is hidden, so it takes effect
                    // whenever the button becomes visible again.
                    secondaryButton.setOnSafeClickListener { ProblemResultClickHandler(fragment, 2).invoke(it) }
                }
            }
            8 -> {
                val data = value as ProgressData
                val fragment = (target as ProgressPresenter).view as ProgressFragment?
                if (fragment != null) {
                    // Reading the adapter forces its lazy value. That only happens here, after the
                    // view check has passed.
                    AdapterUpdates.submit(
                        fragment.adapterLazy.value as ProgressAdapter,
                        SwitchFunction0(fragment, 14, data)
                    )
                }
            }
            15 -> {
                val state = value as SettingsState
                val presenter = target as SettingsPresenter
                // The state is stored on the presenter before the view check, so it is kept even
                // when no screen is attached.
                presenter.state = state
                val fragment = presenter.view as SettingsFragment?
                if (fragment != null) {
                    (fragment.binding as SettingsBinding).content.post(TaskRunnable(fragment, 24, state))
                }
            }
            else -> {
                val list = value as List<*>
                val context = (target as UpdateSpeechWorkerHelper).context
                // sortedBy is stable, so packs with equal order keep their input order. This
                // sorted order becomes the order of the download chain.
                val sorted = (list as Iterable<TopicModel>).sortedBy { it.order }
                val inactive = ArrayList<TopicModel>()
                // Disabled packs are left out of the chain below. Here they are only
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
                    val workName = "update_speech_worker_$id"
                    logger.log("[UpdateSpeechUseCase] Worker $workName is canceled")
                    val scheduler = WorkManager.getInstance(context)
                    val workTag = "update_speech_worker_$id"
                    scheduler.cancelAllWorkByTag(workTag)
                }
                val requests = ArrayList<Pair<Long, OneTimeWorkRequest>>()
                for (pack in sorted) {
                    if (!pack.isEnabled) continue
                    val id = pack.id
                    // The en-US number format inserts grouping separators. For example, id 42
                    // gives "42" and id 1234 gives "1,234". That exact text is used both in the
                    // URL and as the save path.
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
                    // This per-pack tag is what lets a later call cancel this request once its
                    // pack is disabled.
                    builder.addTag("update_speech_worker_$id")
                    requests.add(Pair(id, builder.build()))
                }
                // An empty pack list returns here, so nothing is enqueued in that case.
                val first = requests.firstOrNull() ?: return
                val scheduler = WorkManager.getInstance(context)
                // The unique name is the same on every call. With REPLACE, a new call cancels any
                // unfinished chain under that name and starts this one instead.
                var continuation = scheduler.beginUniqueWork("update_speech_worker_", ExistingWorkPolicy.REPLACE, first.second)
                // The index flag skips the first request, because it already opened the chain.
                // Each later request is appended with then, so requests A, B and C run as A, then
                // B, then C. If a link fails, the links after it do not run.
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
                    // The letters request is appended after the last enabled pack, so it waits for
                    // the whole pack chain to finish.
                    continuation = continuation.then(builder.build())
                }
                // Nothing is scheduled until this call. The unique chain built above, including
                // any letters request, is handed to WorkManager as one unit.
                continuation.enqueue()
            }
        }
    }

    /**
     * This is the only constructor, so every instance is created with both a tag and a target, and
     * the target can later be swapped through the mutable property.
     */
    constructor(tag: Int, target: Any?) {
        this.tag = tag
        this.target = target
    }
}

/*
 * Runs a translation practice screen, in which the shown list grows by one item per step while
 * sentenceIndex walks through the loaded sentences. attachView loads the cached sentences for the
 * topic and direction. Answers go to a background check, and skips go through nextSentence, which
 * waits 1000 ms before the next step. items keeps its LoadStateItem at the end, and renderItems
 * rebuilds the whole adapter list from items after each change. init must run before attachView,
 * because the load reads sentenceId.
 */
package app.core

import android.os.LocaleList
import android.text.SpannableString
import android.text.TextUtils
import com.daldano.domain.TranslationPracticeDirection
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import com.daldano.domain.analytics.AppEvent.EveryDay.TranslationPracticeInvalidAttemptReason
import com.daldano.presentation.trainings.translation_practice.training.TranslationPracticeTrainingFragment
import com.engbright.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit

class TranslationPracticePresenter(
    val config: TranslationPracticeConfig,
    val network: NetworkMonitor,
    val analytics: EventLogger,
    val userProperties: AnalyticsTrackerImpl
) : BasePresenter<TranslationPracticeTrainingFragment>() {
    /** The topic practised (-1: the words of all topics). */
    var sentenceId: Long = -1
    var taskPlace: TrainingTaskPlace = MainTaskPlace
    var skipCount: Int = 0
    var solvedCount: Int = 0
    @JvmField
    var loadState: LoadState = LoadState.Loading
    /**
     * What the list shows, in order; addListItem and setLoadState keep the LoadStateItem as the
     * last entry.
     */
    val items: MutableList<BaseModel> = mutableListOf()
    val sentences: MutableList<TimestampedLabel> = mutableListOf()
    /**
     * Index of the current sentence. It equals sentences.size once the last sentence is passed, so
     * nothing that reads sentences[sentenceIndex] may run after that.
     */
    var sentenceIndex: Int = 0
    var attemptsOnSentence: Int = 0
    /**
     * skipSentence and nextButtonPressed dispose it before they move on.
     */
    var pendingTimer: Disposable? = null

    fun init(selectedTopicId: Long, placeStartedFrom: TrainingTaskPlace) {
        sentenceId = selectedTopicId
        taskPlace = placeStartedFrom
    }

    override fun attachView(view: TranslationPracticeTrainingFragment) {
        this.view = view

        view.setSubmitButtonEnabled(false)
        view.setInputBackground(false)
        // items is still empty here, so this first LoadStateItem goes in at index 0, which is also
        // the end.
        addListItem(LoadStateItem(loadState))
        renderItems()

        // The keyboard is hinted at the language the answer is typed in: the user's native
        // language tag when translating from English, and English otherwise.
        this.view?.binding?.answerInput?.setImeHintLocales(
            when (config.translationPracticeDirection) {
                TranslationPracticeDirection.FROM_ENG_TO_NATIVE -> {
                    LocaleList(LocaleUtils.fromTag(config.userLanguage2))
                }
                TranslationPracticeDirection.FROM_NATIVE_TO_ENG -> {
                    LocaleList(Locale.ENGLISH)
                }
            }
        )
        // The sentences the intro stored for this topic and direction.
        val observable = config.getCachedSentences(sentenceId, config.translationPracticeDirection)
            .map { loaded -> loaded.map { TimestampedLabel(it.wordId, it.spelling) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(observable.subscribe({ loaded ->
            sentences.addAll(loaded)
            // Progress runs from 0 to the sentence count, and nextSentence sets it to
            // sentenceIndex; with 5 sentences it reaches 5 of 5 after the fifth.
            view.binding.practiceProgressBar.max = loaded.size
            // INTRO goes in just before the load state item, which stays last.
            addListItem(FlowSentinel.INTRO)
            TrainingPracticeAction(this, 0).invoke()
        }, Throwable::printStackTrace))
    }

    // The load state item stays last; every other item goes right before it.
    fun addListItem(item: BaseModel) {
        // A LoadStateItem goes in at index 0, which is the end only while the list is empty; later
        // load states go through setLoadState instead.
        if (item is LoadStateItem) {
            items.add(0, item)
        } else {
            // On an empty list this index is -1 and throws IndexOutOfBoundsException, so a load
            // state item has to be added first, as attachView does.
            items.add(items.size - 1, item)
        }
    }
    fun nextSentence() {
        // Past the last sentence the last-sentence message follows instead; either path waits
        // 1000 ms.
        sentenceIndex++
        attemptsOnSentence = 0
        view?.binding?.practiceProgressBar?.setProgress(sentenceIndex)

        if (sentenceIndex < sentences.size) {
            val delay = TimeUnit.SECONDS.toMillis(1)
            AppUtils.scheduleDelayedWithDisposable(this, delay) { TrainingPracticeAction(this, 2).invoke() }
        } else {
            view?.setInputBackground(false)
            view?.setSubmitButtonEnabled(false)
            val delay = TimeUnit.SECONDS.toMillis(1)
            AppUtils.scheduleDelayedWithDisposable(this, delay) { TrainingPracticeAction(this, 1).invoke() }
        }
    }
    fun showSentence() {
        // This throws IndexOutOfBoundsException if it is called once sentenceIndex has reached
        // sentences.size.
        val currentSentence: TimestampedLabel = sentences[sentenceIndex]
        addListItem(currentSentence)
        renderItems()
        // The sentence is already in items here, so after this call it sits right before the new
        // load state item, and the list is rendered a second time.
        setLoadState(LoadState.Loaded)
        view?.setInputBackground(true)
        view?.setSubmitButtonEnabled(true)
        // The watcher is attached only once the sentence is shown; skipSentence and
        // nextButtonPressed detach it again.
        view?.binding?.answerInput?.addTextChangedListener(view?.textWatcher)
    }
    fun skipSentence() {
        // The watcher is detached before the input is cleared below, so setText(null) doesn't
        // reach it.
        view?.binding?.answerInput?.removeTextChangedListener(view?.textWatcher)
        skipCount++
        pendingTimer?.dispose()
        view?.setSubmitButtonEnabled(false)
        view?.binding?.answerInput?.setText(null)
        addListItem(FlowSentinel.SKIPPED)
        renderItems()
        setLoadState(LoadState.Loaded)
        nextSentence()
    }

    /** The hint button: the skip is logged at position 2 and the sentence skipped. */
    fun hintPressed() {
        // The word value is the current sentence's timestamp field, the same field finishPractice
        // sends for each sentence.
        analytics.log(
            TranslationPracticeEvent(
                AnalyticsEvent2.TranslationPracticeStageSkip,
                "word" to sentences[sentenceIndex].timestamp,
                "position" to 2
            )
        )

        skipSentence()
    }

    /** The submit button: the answer's language is checked, then MultiTaskHelper takes the result. */
    fun nextButtonPressed(text: String) {
        val disposable = pendingTimer
        if (disposable != null) {
            disposable.dispose()
        }
        val listenerView = view
        if (listenerView != null) {
            // The watcher is removed before setText(null), so clearing the input doesn't reach it.
            listenerView.binding.answerInput.removeTextChangedListener(listenerView.textWatcher)
        }
        view?.setSubmitButtonEnabled(false)
        view?.setInputBackground(false)
        val inputView = view
        if (inputView != null) {
            inputView.binding.answerInput.setText(null)
        }
        // The check runs on an io thread and its result comes back on the main thread; the
        // subscription is held in disposables with the others.
        val check = TaskDispatcher2(text, 22, config)
        val request = Single.create(check).subscribeOn(Schedulers.io())
        val mainScheduler = AndroidSchedulers.mainThread()
        val subscription = request.observeOn(mainScheduler)
            .subscribe(MultiTaskHelper(this, 20, text), { error ->
                error.printStackTrace()
                // The check did not finish: the answer goes back into the input so it can be sent
                // again.
                view?.binding?.answerInput?.setText(text)
                view?.setInputBackground(true)
                view?.setSubmitButtonEnabled(true)
                // The watcher is re-attached only after the text is restored, so the restore
                // itself doesn't reach it.
                view?.binding?.answerInput?.addTextChangedListener(view?.textWatcher)
            })
        disposables.add(subscription)
    }

    /** The close button: back to where the practice was opened from. */
    fun exitPressed() {
        TrainingPracticeAction(this, 3).invoke()
    }

    /**
     * After the last sentence: the practice counts for its words and for today, then EventHandler's
     * last kind ends the practice with the practices finished so far.
     */
    fun finishPractice() {
        // Sends the topic, the direction and the timestamp field of every sentence, in load order.
        disposables.add(config.finishPractice(sentenceId, config.translationPracticeDirection, sentences.map { it.timestamp })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EventHandler(27, this)::accept, Throwable::printStackTrace))
    }

    /**
     * Gives the direction value that logAnswerAttempt reports.
     */
    fun directionName(): String = when (config.translationPracticeDirection) {
        TranslationPracticeDirection.FROM_ENG_TO_NATIVE -> "from_english_into_native"
        TranslationPracticeDirection.FROM_NATIVE_TO_ENG -> "from_native_into_english"
    }

    fun logInvalidAttempt(reason: TranslationPracticeInvalidAttemptReason, inputWasFilled: Boolean) {
        val result: String = sentences[sentenceIndex].label
        // The index is 1-based: the first sentence, at sentenceIndex 0, is logged as 1.
        analytics.log(TranslationPracticeEvent(AnalyticsEvent2.TranslationPracticeInvalidAttempt, "sentence" to result,
            "index" to sentenceIndex + 1, "reason" to reason.name, "input_was_filled" to inputWasFilled))
    }
    fun logAnswerAttempt() {
        val value: String = sentences[sentenceIndex].label
        val index: Int = sentenceIndex + 1
        analytics.log(TranslationPracticeEvent(AnalyticsEvent2.TranslationPracticeStageStart, "sentence" to value, "index" to index, "direction" to directionName()))
    }
    fun setLoadState(state: LoadState) {
        loadState = state
        // Every load state item is removed and one new one is appended, so the list ends with
        // exactly one, however many were there before.
        items.removeIf { it is LoadStateItem }
        items.add(LoadStateItem(loadState))
        renderItems()
    }
    fun renderItems() {
        view?.let { view ->
            view.adapter.submitList(sequence {
                for ((index, item) in items.withIndex()) {
                    when (item) {
                        is NamedValue -> yield(TranslationPracticeAdapter.Row(true, item.value))
                        is WrongDirectionItem -> {
                            when (item.direction) {
                                TranslationPracticeDirection.FROM_ENG_TO_NATIVE -> {
                                    // Both directions put the same try-again line under a message
                                    // specific to that direction.
                                    yield(TranslationPracticeAdapter.Row(false, "${view.resources.getString(
                                        R.string.sentence_should_be_translated_into)}\n" +
                                            view.resources.getString(R.string.lets_try_again)))
                                }
                                TranslationPracticeDirection.FROM_NATIVE_TO_ENG -> {
                                    yield(TranslationPracticeAdapter.Row(false, "${view.resources.getString(
                                        R.string.sentence_should_be_translated_into_english)}\n" +
                                            view.resources.getString(R.string.lets_try_again)))
                                }
                            }
                        }
                        is LoadStateItem -> yield(TranslationPracticeAdapter.Row(false, if (item.wrapped == LoadState.Loading) "…" else ""))
                        // The sentence right before the load state item is the current one.
                        is TimestampedLabel -> {
                            // The last Row argument is true only for the item at lastIndex - 1.
                            // With items [INTRO, s0, SKIPPED, s1, load state], lastIndex is 4, so
                            // s1 at index 3 is flagged and s0 is not.
                            yield(TranslationPracticeAdapter.Row(false, SpannableString.valueOf(TextUtils.concat(view.resources.getString(
                                R.string.translate_the_next_sentence) + "\n\n",
                                view.textDecorator.applySpans("<m>${item.label}</m>", IntegerState(1)))), index == items.lastIndex - 1))
                        }
                        is LabelledValue -> yield(TranslationPracticeAdapter.Row(false, item.label))
                        FlowSentinel.INTRO -> yield(TranslationPracticeAdapter.Row(false, view.resources.getString(R.string.lets_practice_translation)))
                        FlowSentinel.LAST_SENTENCE -> yield(TranslationPracticeAdapter.Row(false, view.resources.getString(R.string.this_was_the_last_sentence)))
                        is BooleanOption -> {
                            // A true value adds the try-again line under the invalid-answer text,
                            // and false adds the skip line.
                            yield(TranslationPracticeAdapter.Row(false, "${view.resources.getString(
                                R.string.answer_is_invalid_attempt_shortened)}\n" + if (item.value) {
                                view.resources.getString(R.string.lets_try_again)
                            } else {
                                view.resources.getString(R.string.lets_skip_this_sentence)
                            }))
                        }
                        // SKIPPED shows only the skip line, the same one the invalid-answer row
                        // uses for false.
                        FlowSentinel.SKIPPED -> yield(TranslationPracticeAdapter.Row(false, view.resources.getString(R.string.lets_skip_this_sentence)))
                    }
                }
            }.toList())
        }
    }
}

package app.core

import android.os.LocaleList
import android.text.SpannableString
import android.text.TextUtils
import com.daldano.domain.TranslationPracticeDirection
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import com.daldano.domain.analytics.AppEvent.EveryDay.TranslationPracticeInvalidAttemptReason
import com.daldano.presentation.trainings.translation_practice.training.TranslationPracticeTrainingFragment
import com.engbright.R
import java.util.Locale
import java.util.concurrent.TimeUnit

class TranslationPracticePresenter(
    val config: TranslationPracticeConfig,
    val resultsHolder: TranslationPracticeResultsHolder,
    val analytics: EventLogger,
    val resourceProvider: ResourceProvider,
    val schedulers: AnalyticsTrackerImpl
) : BasePresenter<TranslationPracticeTrainingFragment>() {
    var sentenceId: Long = -1
    var taskPlace: TrainingTaskPlace = TrainingTaskPlaces.DEFAULT
    var skipCount: Int = 0
    var loadState: LoadState = LoadState.Loading
    val items: MutableList<BaseModel> = mutableListOf()
    val sentences: MutableList<TimestampedLabel> = mutableListOf()
    var sentenceIndex: Int = 0
    var attemptsOnSentence: Int = 0
    var pendingTimer: PendingTask? = null

    override fun attachView(view: TranslationPracticeTrainingFragment) {
        this.view = view

        view.setSubmitButtonEnabled(false)
        view.setInputBackground(false)
        addListItem(LoadStateItem(loadState))
        renderItems()

        // IME hints follow the language the user types in: the native locale when translating from
        // English, English otherwise.
        this.view?.binding?.translationInputView?.setImeHintLocales(
            when (config.direction) {
                TranslationPracticeDirection.FROM_ENG_TO_NATIVE -> {
                    LocaleList(LocaleUtils.toLocale(config.context))
                }
                TranslationPracticeDirection.FROM_NATIVE_TO_ENG -> {
                    LocaleList(Locale.ENGLISH)
                }
            }
        )
        val observable = config.dataSource
            .requestSentencesForCurrentSentence(sentenceId = sentenceId, direction = config.direction)
            .map { loaded -> loaded.map(::TimestampedLabel) }
            .subscribeOn(WorkSchedulers.IO)
            .observeOn(UiSchedulers.main())
        disposables.add(observable.subscribe({ loaded ->
            sentences.addAll(loaded)
            // The intro goes in after the sentences arrive, so it renders just before the first
            // sentence.
            addListItem(FlowSentinel.INTRO)
            showSentence()
        }, ErrorHandlers.DEFAULT))
    }

    // The load state item stays last; every other item goes right before it.
    fun addListItem(item: BaseModel) {
        if (item is LoadStateItem) {
            // The first LoadStateItem goes in at index 0, which is also the last slot while the
            // list is empty; attachView adds it before anything else.
            items.add(0, item)
        } else {
            // Non-load items go at index size - 1, so the load state item must already be in the
            // list; on an empty list this index is -1 and add throws.
            items.add(items.size - 1, item)
        }
    }
    fun nextSentence() {
        // With 5 sentences, reaching index 5 skips the next sentence and schedules the
        // last-sentence message instead; either path waits 1000 ms.
        sentenceIndex++
        attemptsOnSentence = 0
        // Progress shows the count of sentences finished, since the index has already been
        // advanced.
        view?.binding?.practiceProgressBar?.setProgress(sentenceIndex)

        if (sentenceIndex < sentences.size) {
            val action = Runnable(::showSentence)
            val delay = TimeUnit.SECONDS.toMillis(1)
            AppUtils.scheduleDelayed(this, delay, action)
        } else {
            view?.setInputBackground(false)
            view?.setSubmitButtonEnabled(false)
            val action = Runnable {
                addListItem(FlowSentinel.LAST_SENTENCE)
                renderItems()
            }
            val delay = TimeUnit.SECONDS.toMillis(1)
            AppUtils.scheduleDelayed(this, delay, action)
        }
    }
    fun showSentence() {
        // Throws if called when sentenceIndex is past the end; nextSentence calls it only while
        // the index is in range.
        val currentSentence: TimestampedLabel = sentences[sentenceIndex]
        addListItem(currentSentence)
        renderItems()
        setLoadState(LoadState.Loaded)
        view?.setInputBackground(true)
        view?.setSubmitButtonEnabled(true)
        // The watcher is added for each sentence, and skipSentence removes it, so it is not
        // attached twice.
        view?.binding?.translationInputView?.addTextChangedListener(view?.textWatcher)
    }
    fun skipSentence() {
        // The watcher is detached before the input is cleared, so the setText(null) below fires no
        // text-change handling.
        view?.binding?.translationInputView?.removeTextChangedListener(view?.textWatcher)
        skipCount++
        pendingTimer?.let { DisposableUtils.dispose(it) }
        view?.setSubmitButtonEnabled(false)
        // The input is cleared before the skip message is added and the next sentence is
        // scheduled.
        view?.binding?.translationInputView?.setText(null)
        addListItem(FlowSentinel.SKIPPED)
        renderItems()
        setLoadState(LoadState.Loaded)
        nextSentence()
    }
    fun logInvalidAttempt(reason: TranslationPracticeInvalidAttemptReason, inputWasFilled: Boolean) {
        val result: String = sentences[sentenceIndex].text
        val event = InvalidAttemptEvent(
            sentence = result,
            index = sentenceIndex + 1,
            errorType = reason,
            inputWasFilled = inputWasFilled
        )
        analytics.logEvent(event)
    }
    fun logAnswerAttempt() {
        val value: String = sentences[sentenceIndex].text
        val index: Int = sentenceIndex + 1
        // The direction is sent as a fixed string, and the two values must stay stable across
        // releases.
        val direction: String = when (config.direction) {
            TranslationPracticeDirection.FROM_ENG_TO_NATIVE -> "from_english_into_native"
            TranslationPracticeDirection.FROM_NATIVE_TO_ENG -> "from_native_into_english"
        }
        val event = SentenceShownEvent(
            sentence = value,
            index = index,
            direction = direction
        )
        analytics.logEvent(event)
    }
    fun setLoadState(state: LoadState) {
        loadState = state
        // Removing and re-adding keeps exactly one LoadStateItem, at the end, which the insert
        // rule in addListItem depends on.
        items.removeIf { it is LoadStateItem }
        items.add(LoadStateItem(loadState))
        view?.let { view ->
            val currentState = loadState
            val recyclerView = view.binding.conversationRecyclerView
            // The load row is assumed to be the adapter's last position; only a
            // LoadStateItemHolder found there is rebound, so the row updates without a full
            // re-render.
            val holder = recyclerView.I(view.adapter.items.size - 1)
            if (holder is LoadStateItemHolder) {
                holder.bind(currentState)
            }
        }
    }
    fun renderItems() {
        view?.let { view ->
            SectionedListAdapter.updateItems(view.adapter, sequence {
                // UserAnswerItem and LoadStateItem rows take no id and do not advance i.
                var i = 0
                for ((index, item) in items.withIndex()) {
                    when (item) {
                        is UserAnswerItem -> yield(UserMessageModel(item.text))
                        is WrongDirectionItem -> {
                            val direction = item.direction
                            // Unlike the other branches, this increments i before yielding, so ids
                            // still advance once per row; ids restart at 1 on each render.
                            i++
                            when (direction) {
                                TranslationPracticeDirection.FROM_ENG_TO_NATIVE -> {
                                    yield(LabelledValue(
                                        id = i,
                                        label = SpannableString.valueOf("${view.resources.getString(
                                            R.string.sentence_should_be_translated_into)}\n" +
                                                "${view.resources.getString(R.string.lets_try_again)}"),
                                        isLastOverlapping = false)
                                    )
                                }
                                TranslationPracticeDirection.FROM_NATIVE_TO_ENG -> {
                                    yield(LabelledValue(
                                        id = i,
                                        label = SpannableString.valueOf("${view.resources.getString(
                                            R.string.sentence_should_be_translated_into_english)}\n" +
                                                "${view.resources.getString(R.string.lets_try_again)}"),
                                        isLastOverlapping = false)
                                    )
                                }
                            }
                        }
                        is LoadStateItem -> yield(LoadStateHolderItem(item.loadState))
                        // The sentence right before the load state item is the current one.
                        is TimestampedLabel -> {
                            yield(LabelledValue(
                                id = ++i,
                                label = SpannableString.valueOf(TextUtils.concat(view.resources.getString(
                                    R.string.translate_the_next_sentence) + "\n\n",
                                        view.textDecorator.decorate("<m>${item.text}</m>", TagStyle(1)))),
                                isLastOverlapping = index == items.lastIndex - 1)
                            )
                        }
                        is BotTextItem -> {
                            yield(LabelledValue(
                                id = ++i,
                                label = SpannableString.valueOf(item.text),
                                isLastOverlapping = false)
                            )
                        }
                        FlowSentinel.INTRO -> {
                            yield(LabelledValue(
                                id = ++i,
                                label = SpannableString.valueOf(view.resources.getString(R.string.lets_practice_translation)),
                                isLastOverlapping = false)
                            )
                        }
                        FlowSentinel.LAST_SENTENCE -> {
                            yield(LabelledValue(
                                id = ++i,
                                label = SpannableString.valueOf(view.resources.getString(R.string.this_was_the_last_sentence)),
                                isLastOverlapping = false)
                            )
                        }
                        is BooleanOption -> {
                            yield(LabelledValue(
                                id = ++i,
                                label = SpannableString.valueOf("${view.resources.getString(
                                    R.string.answer_is_invalid_attempt_shortened)}\n" + if (item.value) {
                                    view.resources.getString(R.string.lets_try_again)
                                } else {
                                    view.resources.getString(R.string.lets_skip_this_sentence)
                                }),
                                isLastOverlapping = false)
                            )
                        }
                        FlowSentinel.SKIPPED -> {
                            yield(LabelledValue(
                                id = ++i,
                                label = SpannableString.valueOf(view.resources.getString(R.string.lets_skip_this_sentence)),
                                isLastOverlapping = false)
                            )
                        }
                    }
                }
            }.toList())
        }
    }
}

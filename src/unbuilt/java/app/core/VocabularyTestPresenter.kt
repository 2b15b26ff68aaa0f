package app.core

import android.content.res.Resources
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.daldano.common.ui.split_result.SplitScreen
import com.daldano.domain.model.vocabulary_task.BrightLevel
import com.daldano.presentation.new_onboarding.vocabulary_test.result.VocabularyTestResultModel
import com.daldano.presentation.new_onboarding.vocabulary_test.test.VocabularyTestFragment
import com.engbright.R

/**
 * Runs the adaptive vocabulary test: after each part it moves up or down the level tree until a
 * node with no higher or lower child is reached.
 */
class VocabularyTestPresenter(
    val questionSource: VocabularyTestRepository,
    val levelTree: LevelTree,
    val resultStore: ResultStore,
    val timer: TestTimer,
    val reporter: ProgressReporter,
    val resultSink: EventLogger,
    val navigator: TestNavigator,
    config: AppConfig,
    state: AppState
) : BasePresenter<VocabularyTestFragment>() {
    val answeredItems: ArrayList<TestItem>

    var currentItemIndex: Int
    var partCorrectCount: Int
    lateinit var currentPartItems: ArrayList<TestItem>
    var initialHigher: Boolean?
    var streak: Int = 0
    var wrongCount: Int = 0
    var correctCount: Int = 0
    var partProgress = 0
    var currentPart = 0
    var started = true
    /**
     * Level at creation time, later passed into the result model.
     */
    val startLevel: BrightLevel = levelTree.currentLevel()

    init {
        this.currentItemIndex = 0
        this.partCorrectCount = 0
        this.answeredItems = ArrayList()
        this.initialHigher = null
    }

    public override fun attachView(fragment: VocabularyTestFragment) {
        super.attachView(fragment)
        bindState()
    }

    /**
     * Loads items for the current level off the main thread and hands them to the presenter on the
     * main thread; the subscription is disposed with the presenter.
     */
    fun bindState() {
        val level: BrightLevel = levelTree.currentLevel()
        val itemsSource = CallableSingle(3, IndexedSupplier(17, questionSource)).map(IndexedLambda(29, level))
        val mappedSource = MappedSource(WrappedSource(3, itemsSource), IndexedFunction(9, questionSource), 0)
        Checks.verifyPositive(16, "capacityHint")
        // Collected in the background, delivered on the main thread
        val collected = ListCollector(mappedSource).subscribeOn(SchedulerPool.io)
        val disposable = SchedulingSingle(collected, MainThread.scheduler(), 0)
            .subscribe(IndexedLambda(28, this), Handlers.defaultErrorHandler)
        disposables.add(disposable)
    }

    /**
     * True when more than half of the part counts in partCorrectCount; with 8 items, 5 or more.
     */
    fun isNextHigher(): Boolean {
        return this.partCorrectCount > (this.currentPartItems.size / 2)
    }

    /**
     * While the part is unfinished and items remain, this only pages to the next item.
     */
    fun nextQuestion() {
        if (!isPartFinished()) {
            if (this.currentItemIndex < this.currentPartItems.size) {
                val fragment: VocabularyTestFragment? = view
                if (fragment != null) {
                    ViewExtensions.showItem(
                        fragment.binding.pager,
                        this.currentItemIndex,
                        0L,
                        14
                    )
                    return
                } else {
                    return
                }
            }
        }
        if (isPartFinished()) {
            val fragment: VocabularyTestFragment? = view
            if (fragment != null) {
                // Fill the progress bar up to the end of the current segment
                val helper = fragment.binding.progressView.helper
                val position = helper.segment.position
                helper.current = position
                helper.listener.onProgressChanged(position, position)
            }
        }
        val part = currentPart
        val level: BrightLevel = levelTree.currentLevel()
        val partFinished = isPartFinished()
        // Moves one node up or down; at a tree edge the level stays the same.
        if (isNextHigher()) {
            partProgress++
            val higherNode = levelTree.currentNode.higher
            if (higherNode != null) {
                levelTree.currentNode = higherNode
            }
        } else {
            val lowerNode = levelTree.currentNode.lower
            if (lowerNode != null) {
                levelTree.currentNode = lowerNode
            }
        }
        val isFirstPart = part == 1
        // Records only the direction of the first step taken, for the result screen.
        if (initialHigher == null) {
            initialHigher = isNextHigher()
        }
        val higher = isNextHigher()
        val correct = partCorrectCount
        val total = streak + correct
        val shownItems = currentPartItems.take(currentItemIndex + 1)
        val direction = if (higher) "higher" else "lower"
        val levelName = level.name
        val shownTexts = shownItems.mapNotNull { ItemTexts.textOf(it) }
        val answeredTexts = answeredItems.mapNotNull { ItemTexts.textOf(it) }
        val event = VocabularyTestStepEvent(
            currentPart,
            direction,
            levelName,
            partFinished,
            total,
            correct,
            shownTexts,
            answeredTexts,
            shownItems.count { it is ChoiceItem },
            shownItems.count { it is AudioItem },
            shownItems.count { it is OpenItem },
            shownItems.count { it is TranslationItem },
            shownItems.count { it is DefinitionItem },
            answeredItems.count { it is ChoiceItem },
            answeredItems.count { it is AudioItem },
            answeredItems.count { it is OpenItem },
            answeredItems.count { it is TranslationItem },
            answeredItems.count { it is DefinitionItem }
        )
        resultSink.log(event)
        val node = levelTree.currentNode
        // A leaf node ends the test: the level is saved and the result screen opens.
        if (node.higher == null && node.lower == null) {
            val finalLevel = levelTree.currentLevel().toString()
            resultStore.savedLevel.setValue(finalLevel, ResultStore.delegatedProperties[1])
            val fragment: VocabularyTestFragment? = view
            if (fragment != null) {
                val model = VocabularyTestResultModel(
                    wrongCount + correctCount,
                    wrongCount,
                    partProgress,
                    initialHigher ?: false,
                    startLevel
                )
                NavigationUtils.navigate(fragment, ToVocabularyTestResult(model))
                return
            }
        } else {
            // Otherwise an interim split screen shows this part's score and its text depends on
            // the direction and whether this is part 1.
            val fragment: VocabularyTestFragment? = view
            if (fragment != null) {
                val correctInPart = partCorrectCount
                val totalInPart = streak + correctInPart
                val showHigher = isNextHigher()
                val resources: Resources = fragment.factory.resources
                val titleRes = when {
                    showHigher && isFirstPart -> R.string.super_dont_stop
                    !showHigher && isFirstPart -> R.string.active_beginning
                    showHigher && !isFirstPart -> R.string.excellent_result_testing
                    else -> R.string.the_path_is_the_reward_itself
                }
                val subtitleRes = if (showHigher) R.string.you_know_most_of_the_words else R.string.we_will_help_you_learn_new_words
                val imageRes = if (isFirstPart) R.drawable.ic_girl_cross_hands else R.drawable.ic_girl_thumb
                val badgeColorRes = if (showHigher) R.color.badge_bg else R.color.badge_bg_2
                val resultRes = if (isFirstPart) R.string.correct_answers_in_the_first_part
                else R.string.correct_answers_in_the_second_part
                val badgeSpan = BadgeSpan(
                    resources.getColor(badgeColorRes),
                    resources.getColor(R.color.text_constant_inverse),
                    ViewExtensions.dp(6),
                    ViewExtensions.dp(2),
                    ViewExtensions.dp(8)
                )
                val boldSpan = StyleSpan(1)
                val resultText = resources.getString(resultRes, correctInPart, totalInPart)
                val spannable = SpannableString(resultText)
                val score = "$correctInPart/$totalInPart"
                // The badge is applied only if the formatted string contains "correct/total"
                // exactly as written.
                val start = resultText.indexOf(score)
                if (start >= 0) {
                    val end = score.length + start
                    // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at the span edges is not
                    // styled.
                    spannable.setSpan(badgeSpan, start, end, 33)
                    spannable.setSpan(boldSpan, start, end, 33)
                }
                val title = resources.getString(titleRes)
                var subtitle: String? = resources.getString(subtitleRes)
                // The subtitle is shown only for an upward move; otherwise its view is hidden.
                if (!showHigher) {
                    subtitle = null
                }
                val splitScreen: SplitScreen = fragment.binding.splitScreen
                val onContinue = FragmentCallback(fragment, 5)
                val views = splitScreen.views
                views.image.setImageResource(imageRes)
                views.title.text = title
                val subtitleView: TextView = views.subtitle
                subtitleView.text = subtitle
                subtitleView.visibility = if (subtitle != null && subtitle.length != 0) View.VISIBLE else View.GONE
                views.result.text = spannable
                ClickUtils.setOnClick(views.button, ClickListenerAdapter(26, onContinue))
                fragment.binding.pager.visibility = View.GONE
                fragment.binding.splitScreen.visibility = View.VISIBLE
                ViewAnimations.show(fragment.binding.splitScreen, 0L, null, 7)
                return
            }
        }
    }

    /**
     * Ignored once the index has passed the last item, so extra taps do not count twice.
     */
    fun onCorrectAnswer() {
        if (this.currentItemIndex < this.currentPartItems.size) {
            val o: TestItem = this.currentPartItems[this.currentItemIndex]
            this.answeredItems.add(o)
            currentItemIndex++
            streak += 1
            correctCount++
            val fragment: VocabularyTestFragment? = view
            fragment?.onAnswered()
        }
    }

    /**
     * Like onCorrectAnswer, this does nothing past the end of the part.
     */
    fun onWrongAnswer() {
        if (this.currentItemIndex < this.currentPartItems.size) {
            currentItemIndex++
            partCorrectCount += 1
            wrongCount++
            val fragment: VocabularyTestFragment? = view
            fragment?.onAnswered()
        }
    }

    /**
     * Holds only in part 1 after four items with streak at 4.
     */
    fun isPartFinished(): Boolean {
        return this.currentPart == 1 && this.currentItemIndex == 4 && this.streak == 4
    }

}

/*
 * Runs a vocabulary test in parts that adapts to the user's answers. bindState loads a part's
 * questions off the main thread, and showPart hands them to the pager. The answer handlers advance
 * the index and counters, then nextQuestion either pages to the next question or closes the part.
 * Closing a part moves levelTree's node right on more than half correct and left otherwise, then
 * logs a stage event. At a node with no children the test ends in done(); otherwise an
 * interstitial opens whose button loads the next part.
 */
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
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class VocabularyTestPresenter(
    val questionSource: IdiomsViewModel,
    val levelTree: LevelTree,
    val resultStore: LanguageLevelPrefs,
    val resultSink: EventLogger,
    val testResultTracker: TestResultTracker,
) : BasePresenter<VocabularyTestFragment>() {
    /** The questions answered wrong (the step event's words_errors). */
    val answeredItems: ArrayList<ListeningModel>

    /**
     * Index of the next question in currentPartItems. The answer handlers increment it, and
     * nextQuestion pages the pager to it.
     */
    var currentItemIndex: Int
    /**
     * Counts correct answers in the current part only; isNextHigher compares it with half the
     * part's size.
     */
    var partCorrectCount: Int
    /**
     * Set only by showPart. isNextHigher, nextQuestion and the answer handlers must not run before
     * the first part loads, or this lateinit access throws.
     */
    lateinit var currentPartItems: ArrayList<ListeningModel>
    /**
     * Null until the first part closes, then fixed to that part's direction; done() reports null
     * as false.
     */
    var initialHigher: Boolean?
    var streak: Int = 0
    /**
     * streak counts wrong answers in the current part and is reset by showPart. wrongCount and
     * correctCount are totals across all parts.
     */
    var wrongCount: Int = 0
    var correctCount: Int = 0
    /**
     * Counts the parts that closed going higher, even when the tree had no higher node to move to.
     */
    var partProgress = 0
    var currentPart = 0
    var started = true
    /**
     * Read once at construction, before any part moves the tree.
     */
    val startLevel: BrightLevel = levelTree.currentLevel()

    init {
        this.currentItemIndex = 0
        this.partCorrectCount = 0
        this.answeredItems = ArrayList()
        this.initialHigher = null
    }

    /**
     * Every attach starts a load, and each successful load advances currentPart.
     */
    public override fun attachView(fragment: VocabularyTestFragment) {
        super.attachView(fragment)
        bindState()
    }

    /**
     * Builds a part for the current level. The loaded source is mapped for that level, flattened
     * into items, and each item is expanded into questions. concatMap keeps the items' order.
     */
    fun bindState() {
        val level: BrightLevel = levelTree.currentLevel()
        val itemsSource = Single.fromCallable(AssetLoadTask(17, questionSource)).map(MultiTypeHandler(5, level))
        val toQuestion = DispatchHandler(9, questionSource)
        @Suppress("UNCHECKED_CAST")
        val mappedSource = itemsSource.flattenAsObservable { it as List<Any> }
            .concatMap { toQuestion.apply(it) as Observable<ListeningModel> }
        // Collected in the background, delivered on the main thread
        val collected = mappedSource.toList(16).subscribeOn(Schedulers.io())
        // toList gathers the whole part into one list (16 is only a capacity hint), so showPart
        // receives all questions at once. A load error is only logged, and no part is shown.
        val disposable = collected.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items -> showPart(items) }, { AppLogger2.logger.logError(it) })
        disposables.add(disposable)
    }

    /** The loaded part's questions go to the pager, which shows the first. */
    fun showPart(items: List<ListeningModel>) {
        // Incremented first, so the first part is part 1, which isFirstPart and isPartFinished
        // test for.
        currentPart++
        currentPartItems = ArrayList(items)
        currentItemIndex = 0
        partCorrectCount = 0
        streak = 0
        view?.showItems(currentPartItems)
    }

    /** The answer dialog closed: the next question, or the end of the part. */
    fun onMistakeDialogClosed() {
        nextQuestion()
    }

    /**
     * Needs strictly more than half, using integer division. With 5 questions, 5/2 = 2, so 3
     * correct are needed; with 4 questions, 3 are also needed.
     */
    fun isNextHigher(): Boolean {
        return this.partCorrectCount > (this.currentPartItems.size / 2)
    }

    /**
     * Expects an answer handler to have advanced currentItemIndex already. While questions remain
     * it only pages to that index, and does nothing without a view. Once the index reaches the
     * part's size, or the first part ends early, it closes the part.
     */
    fun nextQuestion() {
        if (!isPartFinished()) {
            if (this.currentItemIndex < this.currentPartItems.size) {
                val fragment: VocabularyTestFragment? = view
                if (fragment != null) {
                    fragment.binding.viewPager.currentItem = this.currentItemIndex
                    return
                } else {
                    return
                }
            }
        }
        // An early end fills the tick progress bar to its segment count and reports that value to
        // its listener.
        if (isPartFinished()) {
            val fragment: VocabularyTestFragment? = view
            if (fragment != null) {
                // Fill the progress bar up to the end of the current segment
                val helper = fragment.binding.tickProgressBar.helper
                val position = helper.segment.count
                helper.progress = position
                helper.listener.onProgressChanged(position, position)
            }
        }
        val part = currentPart
        // Read before the node moves, so the event names the level the part was taken at.
        val level: BrightLevel = levelTree.currentLevel()
        val partFinished = isPartFinished()
        // If the node has no child in the chosen direction, it stays where it is.
        if (isNextHigher()) {
            partProgress++
            val higherNode = levelTree.currentNode.right
            if (higherNode != null) {
                levelTree.currentNode = higherNode
            }
        } else {
            val lowerNode = levelTree.currentNode.left
            if (lowerNode != null) {
                levelTree.currentNode = lowerNode
            }
        }
        val isFirstPart = part == 1
        if (initialHigher == null) {
            initialHigher = isNextHigher()
        }
        val higher = isNextHigher()
        val correct = partCorrectCount
        // Since streak holds this part's wrong answers, total is the number answered: 3 correct
        // and 2 wrong give 5.
        val total = streak + correct
        // take stops at the list's size. After a fully answered part of 5, the index is 5 and
        // take(6) returns all 5 questions.
        val shownItems = currentPartItems.take(currentItemIndex + 1)
        val direction = if (higher) "higher" else "lower"
        val levelName = level.name
        val shownTexts = shownItems.mapNotNull { (it as? SingleTextChoiceModel)?.exerciseModel?.target?.text }
        // answeredItems is never cleared, so a later part's event also lists the wrong answers
        // from earlier parts.
        val answeredTexts = answeredItems.mapNotNull { (it as? SingleTextChoiceModel)?.exerciseModel?.target?.text }
        // The test's questions are all of the first kind (TaskType), so the other four counts are 0.
        val event = TestStageFinishedEvent(
            currentPart,
            direction,
            levelName,
            partFinished,
            total,
            correct,
            ArrayList(shownTexts),
            ArrayList(answeredTexts),
            shownItems.count { it is SingleTextChoiceModel },
            0,
            0,
            0,
            0,
            answeredItems.count { it is SingleTextChoiceModel },
            0,
            0,
            0,
            0
        )
        resultSink.log(event)
        val node = levelTree.currentNode
        // A leaf node ends the test instead of showing the interstitial.
        if (node.right == null && node.left == null) {
            done()
        } else {
            val fragment: VocabularyTestFragment? = view
            if (fragment != null) {
                val correctInPart = partCorrectCount
                val totalInPart = streak + correctInPart
                val showHigher = isNextHigher()
                val resources: Resources = fragment.factory.resources
                // A part after the first always uses the non-first strings, whatever its number.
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
                    resources.getColor(badgeColorRes, null),
                    resources.getColor(R.color.text_constant_inverse, null),
                    ViewExtensions.dp(6),
                    ViewExtensions.dp(2),
                    ViewExtensions.dp(8)
                )
                val boldSpan = StyleSpan(1)
                // The string is formatted with the correct count and the total. The badge and bold
                // spans go on the first occurrence of the exact text "correct/total", for example
                // "3/5". If the formatted string does not contain it, no span is set.
                val resultText = resources.getString(resultRes, correctInPart, totalInPart)
                val spannable = SpannableString(resultText)
                val score = "$correctInPart/$totalInPart"
                val start = resultText.indexOf(score)
                if (start >= 0) {
                    val end = score.length + start
                    spannable.setSpan(badgeSpan, start, end, 33)
                    spannable.setSpan(boldSpan, start, end, 33)
                }
                val title = resources.getString(titleRes)
                var subtitle: String? = resources.getString(subtitleRes)
                if (!showHigher) {
                    subtitle = null
                }
                val splitScreen: SplitScreen = fragment.binding.splitScreen
                // The next part's questions load once the user goes on.
                val onContinue = { bindState() }
                val views = splitScreen.binding
                views.icon.setImageResource(imageRes)
                views.header.text = title
                val subtitleView: TextView = views.subheader
                subtitleView.text = subtitle
                subtitleView.visibility = if (subtitle != null && subtitle.length != 0) View.VISIBLE else View.GONE
                views.resultDescription.text = spannable
                // bindState reads levelTree again, so the next part is built for the level just
                // moved to.
                ViewClickHelper.setClickAction(views.button) { onContinue() }
                fragment.binding.viewPager.visibility = View.GONE
                fragment.binding.splitScreen.visibility = View.VISIBLE
                AnimatorUtils.fadeIn(fragment.binding.splitScreen)
                return
            }
        }
    }

    /** A question shown: the page callback's work (PageChangeListener kind 5, the headphones notice). */
    fun onPageSelected(position: Int) {
        val fragment: VocabularyTestFragment = view ?: return
        PageChangeListener(5, fragment).onPageSelected(position)
    }

    /** The test ends at the level reached: the level is saved and the result screen opens. */
    fun done() {
        val finalLevel = levelTree.currentLevel().toString()
        resultStore.brightLevelPref.setValue(finalLevel, LanguageLevelPrefs.properties[1])
        val fragment: VocabularyTestFragment? = view
        if (fragment != null) {
            // The answered count covers all parts: 6 wrong and 9 correct give 15.
            val model = VocabularyTestResultModel(
                wrongCount + correctCount,
                correctCount,
                partProgress,
                initialHigher ?: false,
                startLevel
            )
            NavigationUtils.navigate(fragment, ToVocabularyTestResult(model))
        }
    }

    /**
     * Yes on the skip confirmation does what the intro's skip does (IntroClickHandler's other
     * kind): no result ("none"), the test counted as done, on to training by the intro's action
     * (the test screen has none of its own), so the test is left for the intro first.
     */
    fun skipTest() {
        testResultTracker.trackTestResult(null, null)
        questionSource.isTestComplete.setValue(true, IdiomsViewModel.properties[0])
        val fragment: VocabularyTestFragment = view ?: return
        val navController = fragment.findNavController()
        navController.popBackStack()
        NavigationUtils.navigateSafely(navController, ActionOnlyNavDirections(R.id.action_intoTestFragment_to_trainingFragment))
    }

    /**
     * The skip confirmation closed, either way: nothing more happens (the dismiss callback,
     * VocabularyTestCallback's other kind, only reads the presenter).
     */
    fun onSkipTestDialogDismissed() {
    }

    /**
     * Ignored once the index reaches the part's size. Otherwise the question is recorded as wrong,
     * counted in streak and wrongCount, and the progress bar advances.
     */
    fun onWrongAnswer() {
        if (this.currentItemIndex < this.currentPartItems.size) {
            val o: ListeningModel = this.currentPartItems[this.currentItemIndex]
            this.answeredItems.add(o)
            currentItemIndex++
            streak += 1
            wrongCount++
            val fragment: VocabularyTestFragment? = view
            fragment?.advanceProgress()
        }
    }

    /**
     * Uses the same guard as onWrongAnswer. A correct answer raises partCorrectCount and
     * correctCount but leaves streak unchanged.
     */
    fun onCorrectAnswer() {
        if (this.currentItemIndex < this.currentPartItems.size) {
            currentItemIndex++
            partCorrectCount += 1
            correctCount++
            val fragment: VocabularyTestFragment? = view
            fragment?.advanceProgress()
        }
    }

    /**
     * True only in part 1 after exactly four answers, all of them wrong. Four misses end the first
     * part early, and the tree then moves left because partCorrectCount is 0.
     */
    fun isPartFinished(): Boolean {
        return this.currentPart == 1 && this.currentItemIndex == 4 && this.streak == 4
    }

}

/*
 * Rates a finished problem-words round. On continue, it checks on a background thread whether
 * problem words remain and reports 1 or 0 back on the main thread.
 */
package app.core

import com.daldano.presentation.trainings.intermediates.problem_result.ProblemWordsResultFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

/** How a problem-words round went (TaggedDispatcher kind 7 names its title by the ordinal). */
enum class ResultLevel { GOOD, PERFECT, BAD }

/** A problem-words round's result: how it went, the words left to repeat and those now all right. */
data class ProblemWordsResult(
    @JvmField val level: ResultLevel,
    @JvmField val repeatCount: Int,
    @JvmField val alrightCount: Int,
)

/**
 * From the problem words left to the round's result (kind 2, the one its fragment uses): every word
 * of the round healed is perfect, at least half good, fewer bad.
 */
class WordCountsFunction(
    private val problemWordsInTrainingCount: Int,
    private val healedWordsCount: Int,
    private val kind: Int,
) : Function<List<WordModel>, ProblemWordsResult> {
    override fun apply(words: List<WordModel>): ProblemWordsResult {
        val level = when {
            // The comparisons use integer math. For 10 words in the round, 10 healed is perfect, 5
            // is good (5*2 >= 10) and 4 is bad. For 7 words, 3 healed is bad, since 6 < 7. A round
            // of 0 words counts as perfect.
            healedWordsCount >= problemWordsInTrainingCount -> ResultLevel.PERFECT
            healedWordsCount * 2 >= problemWordsInTrainingCount -> ResultLevel.GOOD
            else -> ResultLevel.BAD
        }
        // repeatCount is the size of the list passed in, not the round's word count.
        return ProblemWordsResult(level, words.size, healedWordsCount)
    }
}

/**
 * Presenter of the problem words' result screen (shown by TaggedDispatcher kind 7, its button
 * ProblemResultClickHandler): the flags the round was opened with and, on continue, whether any
 * problem word is left (EventHandler kind 11 leads on by it).
 */
class ProblemWordsResultPresenter(@JvmField val wordsRepository: ProblemRepository) : BasePresenter<ProblemWordsResultFragment>() {
    @JvmField
    var isAdditionalTraining = false

    @JvmField
    var isProgressTraining = false

    /** EventHandler kind 11 gets 1 when no problem word is left (the task completed), else 0. */
    fun onContinueClicked() {
        disposables.add(
            wordsRepository.problemWords().map { if (it.isEmpty()) 1 else 0 }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ EventHandler(11, this).accept(it) }, { it.printStackTrace() })
        )
    }
}

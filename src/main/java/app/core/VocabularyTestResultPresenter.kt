/*
 * Wires the vocabulary test result screen. The factory builds a presenter for each result model,
 * and PresenterAction unpacks a pair of ints for the words-known estimate. TaskHandler writes the
 * finished estimate into the fragment's views. Both helpers take the presenter, so they act on
 * whichever fragment is attached when they run.
 */
package app.core

import com.daldano.presentation.new_onboarding.vocabulary_test.result.VocabularyTestResultFragment
import com.daldano.presentation.new_onboarding.vocabulary_test.result.VocabularyTestResultModel
import com.engbright.R
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * Presenter of the vocabulary test's result: what VocabularyTestResultFragment stores and reports
 * the [model] through (the test marked done, the level compared and stored, the result tracked and
 * logged, the result's showing handed on, the words-known estimate worked out of the test's questions), and ActionHandler 12
 * (results accepted, on to the program).
 */
class VocabularyTestResultPresenter(
    @JvmField val model: VocabularyTestResultModel,
    @JvmField val sessionManager: SessionManager,
    @JvmField val onboardingStore: IdiomsViewModel,
    @JvmField val levelPrefs: LanguageLevelPrefs,
    @JvmField val lastScreenPrefs: LastScreenPrefs,
    @JvmField val eventLogger: EventLogger,
    @JvmField val testResultTracker: TestResultTracker,
) : BasePresenter<VocabularyTestResultFragment>()

/** Builds the result presenter for the model the result screen is opened with. */
fun interface VocabularyTestResultPresenterFactory {
    /**
     * Called with the model the screen opens with; each call yields a new presenter holding that
     * model.
     */
    fun create(model: VocabularyTestResultModel): VocabularyTestResultPresenter
}

/**
 * The result screen's merged lambda of kind 28 (the only kind called): the words-known estimate
 * from the frequency range of the tested level's questions (DispatchHandler's pair combiner over
 * the presenter's answers and levels).
 */
fun PresenterAction(kind: Int, presenter: VocabularyTestResultPresenter) = Function<Any, Any> { range ->
    range as Pair<*, *>
    // The incoming value must be a Pair of two Ints; anything else fails the casts with a
    // ClassCastException before DispatchHandler runs.
    DispatchHandler(kind, presenter).apply(range.first as Int, range.second as Int)
}

/**
 * The result screen's merged consumer of kind 4 (the only kind called): the estimate shown, the
 * words known and what the program makes of the answers.
 */
fun TaskHandler(kind: Int, presenter: VocabularyTestResultPresenter) = Consumer<Any> { value ->
    val result = value as VocabularyTestResult
    // With no fragment attached the result is dropped, so a value arriving after the view is gone
    // changes nothing.
    val fragment = presenter.view ?: return@Consumer
    // The counts fill the string's format arguments in order, minimum first: with minWords 1500
    // and maxWords 2000, the first placeholder gets 1500 and the second gets 2000.
    fragment.binding.wordsKnownTextView.text = fragment.getString(R.string.vocabulary_test_words_known, result.minWords, result.maxWords)
    fragment.binding.confirmationTextView.setText(result.confirmationState.messageResId)
}

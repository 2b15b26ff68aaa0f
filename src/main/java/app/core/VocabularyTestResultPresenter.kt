package app.core

import com.daldano.presentation.new_onboarding.vocabulary_test.result.VocabularyTestResultFragment
import com.daldano.presentation.new_onboarding.vocabulary_test.result.VocabularyTestResultModel

/**
 * Presenter of the vocabulary test's result: what VocabularyTestResultFragment stores and reports
 * the [model] through (the test marked done, the level compared and stored, the result tracked and
 * logged), and ActionHandler 12 (results accepted, on to the program).
 */
class VocabularyTestResultPresenter(
    @JvmField val model: VocabularyTestResultModel,
    @JvmField val onboardingStore: OnboardingStateStore,
    @JvmField val levelPrefs: LanguageLevelPrefs,
    @JvmField val eventLogger: EventLogger,
    @JvmField val testResultTracker: TestResultTracker,
) : BasePresenter<VocabularyTestResultFragment>()

/** Builds the result presenter for the model the result screen is opened with. */
fun interface VocabularyTestResultPresenterFactory {
    fun create(model: VocabularyTestResultModel): VocabularyTestResultPresenter
}

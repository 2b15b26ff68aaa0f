package app.core

import com.daldano.presentation.new_onboarding.vocabulary_test.intro.VocabularyTestIntroFragment

/**
 * Presenter of the vocabulary test intro (see IntroClickHandler): the start button logs the
 * welcome-test start through [analytics]; the later button sends no test result through
 * [eventTracker] and marks the test done in [settings].
 */
class VocabularyTestIntroPresenter(
    @JvmField val analytics: EventLogger,
    @JvmField val eventTracker: TestResultTracker,
    @JvmField val settings: IdiomsViewModel,
) : BasePresenter<VocabularyTestIntroFragment>()

package app.core

import com.daldano.presentation.new_onboarding.vocabulary_test.intro.VocabularyTestIntroFragment

/**
 * Presenter of the vocabulary test intro: the start button logs the welcome-test start through
 * [analytics] (see IntroFragmentClickListener).
 */
class VocabularyTestIntroPresenter(@JvmField val analytics: EventLogger) :
    BasePresenter<VocabularyTestIntroFragment>()

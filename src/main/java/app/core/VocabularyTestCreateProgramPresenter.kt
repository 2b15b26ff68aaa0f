package app.core

import com.daldano.presentation.new_onboarding.vocabulary_test.create_program.VocabularyTestCreateProgramFragment

/** Presenter of the vocabulary test's program screen; the screen's loader and button need nothing of it. */
class VocabularyTestCreateProgramPresenter : BasePresenter<VocabularyTestCreateProgramFragment>()

package app.core

import com.daldano.presentation.trainings.intermediates.translation_practice_result.TranslationPracticeResultFragment

/** The translation practice's result screen; its buttons act through TranslationResultClickHandler. */
class TranslationPracticeResultPresenter : BasePresenter<TranslationPracticeResultFragment>()

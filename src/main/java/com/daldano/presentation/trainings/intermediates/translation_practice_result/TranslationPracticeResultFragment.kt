package com.daldano.presentation.trainings.intermediates.translation_practice_result

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.core.ConfirmationDialogBinding
import app.core.TranslationPracticeResultPresenter
import app.core.TranslationResultClickHandler
import app.core.ViewClickHelper
import javax.inject.Inject
import javax.inject.Provider

class TranslationPracticeResultFragment :
    Hilt_TranslationPracticeResultFragment<ConfirmationDialogBinding, TranslationPracticeResultFragment, TranslationPracticeResultPresenter>(
        ConfirmationDialogBinding::inflate
    ) {

    /**
     * Read lazily from the fragment's arguments, so it must not be touched before the fragment is
     * attached.
     */
    val args: TranslationPracticeResultFragmentArgs by navArgs()

    @Inject
    lateinit var translationPracticeResultPresenter: Provider<TranslationPracticeResultPresenter>

    /**
     * Each call asks the provider for the presenter instance this fragment will use.
     */
    override fun createPresenter(): TranslationPracticeResultPresenter {
        return translationPracticeResultPresenter.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            ViewClickHelper.setClickAction(closeImageView, TranslationResultClickHandler(this@TranslationPracticeResultFragment, 0))
            ViewClickHelper.setClickAction(noTextView, TranslationResultClickHandler(this@TranslationPracticeResultFragment, 1))
            ViewClickHelper.setClickAction(yesTextView, TranslationResultClickHandler(this@TranslationPracticeResultFragment, 2))
        }
    }
}

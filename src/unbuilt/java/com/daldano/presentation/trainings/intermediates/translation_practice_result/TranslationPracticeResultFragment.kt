package com.daldano.presentation.trainings.intermediates.translation_practice_result

import android.os.Bundle
import android.view.View
import androidx.navigation.navArgs
import app.core.ConfirmationDialogBinding
import app.core.SwitchingProvider2
import app.core.TranslationPracticeResultInflater
import app.core.TranslationPracticeResultPresenter
import app.core.ViewClickHelper
import javax.inject.Inject

class TranslationPracticeResultFragment :
    Hilt_TranslationPracticeResultFragment<ConfirmationDialogBinding, TranslationPracticeResultFragment, TranslationPracticeResultPresenter>(
        TranslationPracticeResultInflater
    ) {

    /**
     * Read lazily from the fragment's arguments, so it must not be touched before the fragment is
     * attached.
     */
    private val args: TranslationPracticeResultFragmentArgs by navArgs()

    @Inject
    lateinit var translationPracticeResultPresenter: SwitchingProvider2<TranslationPracticeResultPresenter>

    /**
     * Each call asks the provider for the presenter instance this fragment will use.
     */
    override fun createPresenter(): TranslationPracticeResultPresenter {
        return translationPracticeResultPresenter.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            ViewClickHelper.setOnClick(closeImageView) { onCloseClick() }
            ViewClickHelper.setOnClick(noTextView) { onNoClick() }
            ViewClickHelper.setOnClick(yesTextView) { onYesClick() }
        }
    }

    /**
     * Closing from the cross always reports the tasks as not all completed.
     */
    private fun onCloseClick() {
        presenter.onClose(hasCompletedAllTasks = false)
    }

    private fun onNoClick() {
        presenter.onNoClick(args.placeStartedFrom)
    }

    /**
     * Yes passes the topic id on, which is -1 when none was given.
     */
    private fun onYesClick() {
        presenter.onYesClick(args.placeStartedFrom, args.selectedTopicId)
    }
}

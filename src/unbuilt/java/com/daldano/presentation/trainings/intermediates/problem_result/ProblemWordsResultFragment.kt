package com.daldano.presentation.trainings.intermediates.problem_result

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import javax.inject.Inject
import app.core.BasePresenter
import app.core.MvpView
import app.core.PresenterResultConsumer
import app.core.ProblemWordsResultBinding
import app.core.ProblemWordsResultInflater
import app.core.ProblemWordsResultPresenter
import app.core.ProviderBinding
import app.core.StatusBarConfig
import app.core.StatusBarStyle
import app.core.WordCountsFunction
import app.core.dm0
import app.core.tg4
import app.core.wh
import app.core.xq4

class ProblemWordsResultFragment : Hilt_ProblemWordsResultFragment<ProblemWordsResultBinding, ProblemWordsResultFragment, ProblemWordsResultPresenter>(ProblemWordsResultInflater) {

    @Inject
    lateinit var problemWordsResultPresenter: ProviderBinding

    val args: ProblemWordsResultFragmentArgs by navArgs()

    override val statusBarConfig = StatusBarConfig(StatusBarStyle.Light, StatusBarStyle.Light, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flags are set before the word stream is subscribed, so the presenter already knows
        // the training kind when the result arrives.
        presenter.isAdditionalTraining = args.isAdditionalTraining
        presenter.isProgressTraining = args.isProgressTraining
        val resultPresenter = presenter
        val healedWordsCount = args.healedWordsCount
        val problemWordsInTrainingCount = args.problemWordsInTrainingCount
        // Maps the loaded words with the training counts and hands the result to the presenter
        val source = resultPresenter.wordsRepository.getWords()
            .e(WordCountsFunction(problemWordsInTrainingCount, healedWordsCount, 2))
            .i(tg4.c)
        val scheduler = wh.a()
        // The subscription is added to the presenter's disposables so it is released with the
        // presenter rather than outliving the view.
        val disposable = xq4(source, scheduler, 0).f(PresenterResultConsumer(7, resultPresenter), dm0.x_3)
        resultPresenter.disposables.a(disposable)
    }

    /**
     * The injected provider is cast to the concrete presenter type; a different binding would fail
     * here with a ClassCastException.
     */
    override fun createPresenter(): BasePresenter<out MvpView> =
        problemWordsResultPresenter.get() as ProblemWordsResultPresenter
}

/*
 * Shows the result screen after a problem-words training. When the view is created, it copies the
 * navigation flags onto the presenter and loads the problem words on an IO thread. It combines
 * them with the counts passed as arguments and delivers the result on the main thread. The
 * subscription is registered in the presenter's disposables.
 */
package com.daldano.presentation.trainings.intermediates.problem_result

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import javax.inject.Inject
import app.core.ProblemWordsResultBinding
import app.core.ProblemWordsResultPresenter
import app.core.StatusBarStyle
import app.core.TaggedDispatcher
import app.core.UiSettings
import app.core.WordCountsFunction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Provider

class ProblemWordsResultFragment : Hilt_ProblemWordsResultFragment<ProblemWordsResultBinding, ProblemWordsResultFragment, ProblemWordsResultPresenter>() {

    @Inject
    lateinit var problemWordsResultPresenter: Provider<ProblemWordsResultPresenter>

    /**
     * Read lazily from the fragment's arguments on first access, so it must not be touched before
     * the arguments are set.
     */
    val args: ProblemWordsResultFragmentArgs by navArgs()

    override val statusBarConfig = UiSettings(StatusBarStyle.Light, StatusBarStyle.Light, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flags are copied before the load starts, so they are already in place when any
        // loaded result is delivered.
        presenter.isAdditionalTraining = args.isAdditionalTraining
        presenter.isProgressTraining = args.isProgressTraining
        val resultPresenter = presenter
        val healedWordsCount = args.healedWordsCount
        val problemWordsInTrainingCount = args.problemWordsInTrainingCount
        // Maps the loaded words with the training counts and hands the result to the presenter
        val source = resultPresenter.wordsRepository.problemWords()
            .map(WordCountsFunction(problemWordsInTrainingCount, healedWordsCount, 2))
            .subscribeOn(Schedulers.io())
        val scheduler = AndroidSchedulers.mainThread()
        // Mapping runs on the IO scheduler chosen by subscribeOn, and observeOn moves delivery to
        // the main thread. An error ends the stream and is only printed.
        val disposable = source.observeOn(scheduler).subscribe(TaggedDispatcher(7, resultPresenter)) { it.printStackTrace() }
        // Kept in the presenter's disposables so this load can be disposed along with the
        // presenter's other subscriptions.
        resultPresenter.disposables.add(disposable)
    }

    /**
     * Obtained through the injected Provider, so a presenter is requested only when this method is
     * called.
     */
    override fun createPresenter(): ProblemWordsResultPresenter =
        problemWordsResultPresenter.get()
}

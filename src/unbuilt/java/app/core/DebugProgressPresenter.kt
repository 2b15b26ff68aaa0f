/*
 * Loads word counts when a DebugProgressDialog attaches and shows them on it. Two count queries
 * run on the io scheduler and are combined pairwise by host.createProgressData. The result is
 * stored and bound on the main thread, and the subscription is added to disposables.
 */
package app.core

import com.daldano.presentation.settings.debug.progress.DebugProgressDialog

class DebugProgressPresenter(private val host: DebugProgressHost) :
    BasePresenter<DebugProgressDialog>() {

    private lateinit var debugProgressDataWrapper: DebugProgressData

    override fun attachView(view: DebugProgressDialog) {
        super.attachView(view)
        loadDebugProgress()
    }

    private fun loadDebugProgress() {
        val learningWords = host.wordRepository.selectLearningWordsCount()
        val validLearningWords = host.wordRepository.selectLearningWordsCount()
        val d = learningWords.zipWith(validLearningWords, host::createProgressData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The field is lateinit and is set only here, so bindProgress must run only after
                // a successful result; a failed load leaves the dialog untouched.
                debugProgressDataWrapper = it
                bindProgress()
            }, {
                // no action
            })
        disposables.add(d)
    }

    private fun bindProgress() {

        view?.progress(true)

        view?.setProgress(
            totalAmountText = debugProgressDataWrapper.totalAmount,
            alreadyKnowAmountText = debugProgressDataWrapper.alreadyKnowPercentageValue,
            learnAmountText = debugProgressDataWrapper.learnPercentageValue,
            difficultAmountText = debugProgressDataWrapper.hardPercentageValue
        )
    }
}

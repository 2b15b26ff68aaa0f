/*
 * Acts as a View callback that forwards to the presenter of the owning ExerciseView, and mode
 * picks the action. Mode 0 shows a hint popup with the current SpeechItem's word and keeps it in
 * the view's hintPopup. The first time a hint is shown, it also marks hintShown and stops the
 * good-progress view. Any other mode joins the selected words with spaces and checks them as a
 * CONSTRUCTOR answer.
 */
package app.core

import android.view.View

class PresenterViewAction(
    val owner: ExerciseView,
    val mode: Int
) : (View) -> Unit {

    override operator fun invoke(view: View) {
        when (mode) {
            0 -> {
                val presenter = owner.presenter

                val view = presenter.view as ExerciseView?
                if (view != null) {
                    val str = (presenter.getItem() as SpeechItem).word
                    view.hintPopup = HintPopups.show(
                        view.binding.root,
                        str,
                        null,
                        null,
                        true,
                        view.presenter::speakWordForHint
                    )
                }

                // The flag makes the progress view stop only once, while hintShown is still false.
                if (!presenter.hintShown) {
                    presenter.hintShown = true
                    (presenter.view as ExerciseView?)?.let { it.goodProgressView.stop() }
                }
            }
            else -> {
                val iSpeechInputView = owner
                val presenter = iSpeechInputView.presenter
                // The check runs on the background scheduler, and ResultConsumer(3, presenter)
                // gets the result on the main thread.
                presenter.interactor.checkAnswer(
                    presenter.selectedWords.joinToString(" "),
                    (presenter.getItem() as SpeechItem).id,
                    ExerciseType.CONSTRUCTOR
                ).subscribeOn(AppSchedulers.background).observeOn(UiSchedulers.main())
                    .subscribe(
                        ResultConsumer(3, presenter),
                        NoOpErrorHandler.DEFAULT
                    )
                return Unit
            }
        }
    }
}

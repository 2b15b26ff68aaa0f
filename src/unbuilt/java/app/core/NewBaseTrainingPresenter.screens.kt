// A member of NewBaseTrainingPresenter that waits: the close-training confirmation dialog it opens
// (DialogUtils.showCloseTrainingDialog) is not in the tree, and its callers (ActionInvoker kind 1,
// ViewClickHandler3 case 9) are not built; the training screen's close button navigates up. Kept
// here unchanged, out of the build; it goes back into NewBaseTrainingPresenter with that dialog.
package app.core

abstract class NewBaseTrainingPresenterScreenParts : NewBaseTrainingPresenter {
    fun onCloseTrainingClicked() {
        view?.apply {
            isBackgrounded = true
            currentPageFragment()?.stopMedia()
            // isBackgrounded stays true until the user leaves the dialog back into the training;
            // confirming pops the screen instead.
            DialogUtils.showCloseTrainingDialog(
                context = requireContext(),
                onPositiveCallback = presenter::onCloseTrainingConfirmClicked,
                onLastMistakeShownListener = { /* Do nothing */ },
                onLeaveBackgroundTraining = {
                    isBackgrounded = false
                }
            )
        }
    }

}

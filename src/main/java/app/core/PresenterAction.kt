/*
 * Runs a keyboard-page follow-up, chosen by kind, once a scheduled delay ends.
 */
package app.core

/**
 * What the keyboard constructor page does after a delay: kind 2 (half a second after it starts)
 * marks its first-time hint shown; kinds 0 and 1 (after a right answer, with or without its sound)
 * and 5 and 6 (after the word was said or half a second) move the training on as a right answer
 * does (FragmentLambdaFunction kind 7).
 */
class PresenterAction(private val presenter: KeyboardInputPresenter, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Kind 2 only stores a flag; every other kind advances the training.
        if (kind == 2) {
            presenter.preferences.constructorHintShown.setValue(true, NotificationSwitchState.PROPERTIES[11])
        } else {
            // The page's view must implement TrainingSoundHolder, or the cast throws.
            FragmentLambdaFunction(7, (presenter.view as TrainingSoundHolder).trainingPresenter).invoke()
        }
    }
}

package app.core

/**
 * What the keyboard constructor page does after a delay: kinds 0 and 1 (after a right answer,
 * with or without its sound) and 5 and 6 (after the word was said or half a second) move the
 * training on as a right answer does (FragmentLambdaFunction kind 7). (Its first-time hint is
 * marked shown by ActionInvoker case 15.)
 */
class PresenterAction(private val presenter: KeyboardInputPresenter, private val kind: Int) : () -> Unit {
    override fun invoke() {
        FragmentLambdaFunction(7, (presenter.view as TrainingSoundHolder).notifier).invoke()
    }
}

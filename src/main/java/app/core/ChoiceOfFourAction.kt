/*
 * Delayed callback that reaches the training presenter through the page holder. For kind 0 it
 * treats the answer as right; otherwise it may call showCurrentExercise with scrolling.
 */
package app.core

/**
 * What a choice-of-two page does 200 ms after its answer: kind 0 (right) moves the training on as a
 * correct answer does (FragmentLambdaFunction kind 7); kinds 1 (wrong tap) and 2 (time out) move
 * on at once only where no mistake dialog was shown (its dismissal moves on otherwise).
 */
class ChoiceOfFourAction(private val presenter: CountdownPresenter, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // When the callback runs, the presenter's view must still be a ChoiceOfTwoViewHolder; a
        // null or other view makes the cast throw.
        val training = (presenter.view as ChoiceOfTwoViewHolder).trainingPresenter
        // Any kind other than 0 takes the else branch, so kinds 1 and 2 behave the same here.
        when (kind) {
            0 -> FragmentLambdaFunction(7, training).invoke()
            else -> if (!training.isViewReady()) training.showCurrentExercise(isScrolling = true)
        }
    }
}

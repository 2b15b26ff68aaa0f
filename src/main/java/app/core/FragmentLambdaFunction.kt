package app.core

/**
 * kind chooses how source is cast and what runs (the other kinds wait in
 * FragmentLambdaFunction.screens.kt).
 */
class FragmentLambdaFunction(val kind: Int, val source: Any?) : () -> Any?
{
    public override fun invoke(): Any?
    {
        when(kind)
        {
            // A right answer: one step of progress, the task done, on to the next.
            7 ->
            {
                val pre = source as NewBaseTrainingPresenter
                pre.addProgress(1)
                pre.currentExercise?.result = AnswerResult.CORRECT
                pre.showCurrentExercise(true)
            }
        }
        return Unit
    }
}

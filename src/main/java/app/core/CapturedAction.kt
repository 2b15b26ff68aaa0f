/*
 * Click callback that passes an action button's type to the training screen's presenter as a
 * SessionTaskEvent.
 */
package app.core

import com.daldano.presentation.education.TrainingFragment

/** A tap on an extra task's row, by [kind]: 23 starts the task from the training tab ([target] its TrainingFragment). */
class CapturedAction(val kind: Int, val target: Any?) : (ActionButtonModel) -> Unit {
    /**
     * target must be a TrainingFragment, or the cast throws.
     */
    override fun invoke(model: ActionButtonModel) {
        (target as TrainingFragment).presenter.handleEvent(SessionTaskEvent(model.type))
    }
}

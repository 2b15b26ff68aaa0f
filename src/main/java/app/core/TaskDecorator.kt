/*
 * Turns an AI-dialog task into a single-style text model for its row.
 */
package app.core

import android.content.Context
import com.daldano.data.server.AiDialogScenarioResponse.AiScenarioTaskServerModel
import com.engbright.R

/**
 * A task row of the AI dialog's tasks dialog (AiDialogTasksDialog.updateState): the task's text; the
 * screen's text decorator is handed in, and no part of a task's text is styled.
 */
object TaskDecorator {
    /**
     * The colour is resolved from the context at call time, so it follows that context's theme and
     * configuration, such as night mode.
     */
    @JvmStatic
    fun decorate(context: Context, decorator: TypedHolder, task: AiScenarioTaskServerModel): TextViewModel =
        TextViewModel(task.text, 0, R.style.Regular_Body_1, context.getColor(R.color.text_primary))
}

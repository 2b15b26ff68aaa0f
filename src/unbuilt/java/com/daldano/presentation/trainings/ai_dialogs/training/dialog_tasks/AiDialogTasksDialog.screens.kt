// The parts of AiDialogTasksDialog (built in src/main/java) that wait here: the list's spacing
// decoration (AnswerSpacingDecoration waits on classes no file declares) and the older form of its
// render, one AiDialogTasksDataItem with the conversation id through AiDialogTasksAdapter (neither
// is in any file); the built dialog's updateState draws the main and additional task rows of
// TasksState. Out of the build.
package com.daldano.presentation.trainings.ai_dialogs.training.dialog_tasks

import androidx.navigation.fragment.navArgs
import app.core.AnswerSpacingDecoration

/**
 * Same layout as the answer dialog, but its single list item carries only the conversation id.
 */
class AiDialogTasksDialog {

    private val args by navArgs<AiDialogTasksDialogArgs>()
    private val adapter by lazy { AiDialogTasksAdapter() }

    fun onViewCreated() = with(binding) {
        // The spacing argument here is 3, against 0 in the answer dialog; index -1 appends the
        // decoration.
        recyclerView.addItemDecoration(AnswerSpacingDecoration(3), -1)
    }

    private fun updateState(state: AiDialogTasksState) {
        when (state) {
            is AiDialogTasksState.Init -> {
                // The adapter gets only the id; anything shown for the conversation is resolved
                // from it further on.
                val dataItem = AiDialogTasksDataItem(args.conversationId)
                adapter.submitList(listOf(dataItem))
            }
        }
    }
}

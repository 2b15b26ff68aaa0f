// The parts of AiDialogAnswerDialog (built in src/main/java) that wait here: the list's spacing
// decoration (AnswerSpacingDecoration waits on classes no file declares) and the older form of its
// render, one AiDialogAnswerDataItem through AiDialogAnswerAdapter (neither is in any file); the
// built dialog's updateState draws its rows. Out of the build.
package com.daldano.presentation.trainings.ai_dialogs.training.dialog_answer

import app.core.AnswerSpacingDecoration

class AiDialogAnswerDialog {

    private val args by navArgs<AiDialogAnswerDialogArgs>()
    private val adapter by lazy { AiDialogAnswerAdapter() }

    fun onViewCreated() = with(binding) {
        // Added at index -1, which appends after any existing decorations; the spacing argument is
        // 0 here.
        recyclerView.addItemDecoration(AnswerSpacingDecoration(0), -1)
    }

    private fun updateState(state: AiDialogAnswerState) {
        when (state) {
            is AiDialogAnswerState.Init -> {
                val dataItem = AiDialogAnswerDataItem(
                    correctAnswer = args.correctAnswer,
                    correction = args.correction
                )
                // Each Init state replaces the whole list with one fresh item built from the same
                // args.
                adapter.submitList(listOf(dataItem))
            }
        }
    }
}

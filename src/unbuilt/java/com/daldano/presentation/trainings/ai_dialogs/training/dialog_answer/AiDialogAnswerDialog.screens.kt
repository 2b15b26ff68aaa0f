// The parts of AiDialogAnswerDialog (built in src/main/java) that wait here: its base
// BaseViewBindDialog and the package core (no file declares them), the list's spacing decoration
// (AnswerSpacingDecoration waits on classes no file declares) and the older form of its render, one
// AiDialogAnswerDataItem through AiDialogAnswerAdapter (neither is in any file), with the item
// animator's comment on that one-item list; the built dialog's view model is built with the
// arguments' texts and its updateState draws its rows. Out of the build.
package com.daldano.presentation.trainings.ai_dialogs.training.dialog_answer

import core.AiDialogAnswerViewModel
import app.core.AnswerSpacingDecoration
import core.DialogAiDialogBinding
import core.setOnClick

/**
 * Shows the correct answer and its correction, both taken from navigation arguments, as a single
 * list item.
 */
class AiDialogAnswerDialog :
    BaseViewBindDialog<DialogAiDialogBinding, AiDialogAnswerViewModel>(DialogAiDialogBinding::inflate) {

    private val args by navArgs<AiDialogAnswerDialogArgs>()
    private val viewModel: AiDialogAnswerViewModel by viewModels()
    private val adapter by lazy { AiDialogAnswerAdapter() }

    fun onViewCreated() = with(binding) {
        // No item animator, so replacing the one-item list swaps it in place without a change
        // animation.
        recyclerView.itemAnimator = null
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

// The first commit's lines of AiDialogTasksDialog (built in src/main/java) that wait here: its
// imports from the package core and its base BaseViewBindDialog with InjectedService (no file
// declares them); its viewModels() without the conversation (the built AiDialogTasksViewModel takes
// it through Hilt's factory, LazyInitializer kind 4); the list's spacing decoration
// (AnswerSpacingDecoration waits on classes no file declares) and the older form of its render, one
// AiDialogTasksDataItem with the conversation id through AiDialogTasksAdapter (neither is in any
// file); the built dialog's updateState draws the main and additional task rows of TasksState. Out
// of the build.
package com.daldano.presentation.trainings.ai_dialogs.training.dialog_tasks

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import core.AiDialogTasksViewModel
import app.core.AnswerSpacingDecoration
import core.DialogAiDialogBinding
import core.InjectedService
import core.setOnClick
import javax.inject.Inject

/**
 * Same layout as the answer dialog, but its single list item carries only the conversation id.
 */
class AiDialogTasksDialog :
    BaseViewBindDialog<DialogAiDialogBinding, AiDialogTasksViewModel>(DialogAiDialogBinding::inflate) {

    @Inject
    lateinit var injectedService: InjectedService

    private val args by navArgs<AiDialogTasksDialogArgs>()
    private val viewModel: AiDialogTasksViewModel by viewModels()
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

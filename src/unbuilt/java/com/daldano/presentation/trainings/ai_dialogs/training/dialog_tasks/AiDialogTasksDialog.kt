package com.daldano.presentation.trainings.ai_dialogs.training.dialog_tasks

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.engbright.R
import app.core.AiDialogTasksViewModel
import app.core.AnswerSpacingDecoration
import app.core.DialogAiDialogBinding
import app.core.InjectedService
import app.core.setOnClick
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Same layout as the answer dialog, but its single list item carries only the conversation id.
 */
@AndroidEntryPoint
class AiDialogTasksDialog :
    BaseViewBindDialog<DialogAiDialogBinding, AiDialogTasksViewModel>(DialogAiDialogBinding::inflate) {

    @Inject
    lateinit var injectedService: InjectedService

    private val args by navArgs<AiDialogTasksDialogArgs>()
    private val viewModel: AiDialogTasksViewModel by viewModels()
    private val adapter by lazy { AiDialogTasksAdapter() }

    override fun createViewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = null
        // The spacing argument here is 3, against 0 in the answer dialog; index -1 appends the
        // decoration.
        recyclerView.addItemDecoration(AnswerSpacingDecoration(3), -1)

        gotItButton.text = getString(R.string.got_it_btn)
        gotItButton.setOnClick {
            dismiss()
        }

        viewModel.state.observe(viewLifecycleOwner, ::updateState)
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

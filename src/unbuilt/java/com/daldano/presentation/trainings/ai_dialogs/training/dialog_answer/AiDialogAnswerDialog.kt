package com.daldano.presentation.trainings.ai_dialogs.training.dialog_answer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.engbright.R
import app.core.AiDialogAnswerViewModel
import app.core.AnswerSpacingDecoration
import app.core.DialogAiDialogBinding
import app.core.setOnClick
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the correct answer and its correction, both taken from navigation arguments, as a single
 * list item.
 */
@AndroidEntryPoint
class AiDialogAnswerDialog :
    BaseViewBindDialog<DialogAiDialogBinding, AiDialogAnswerViewModel>(DialogAiDialogBinding::inflate) {

    private val args by navArgs<AiDialogAnswerDialogArgs>()
    private val viewModel: AiDialogAnswerViewModel by viewModels()
    private val adapter by lazy { AiDialogAnswerAdapter() }

    override fun createViewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        recyclerView.adapter = adapter
        // No item animator, so replacing the one-item list swaps it in place without a change
        // animation.
        recyclerView.itemAnimator = null
        // Added at index -1, which appends after any existing decorations; the spacing argument is
        // 0 here.
        recyclerView.addItemDecoration(AnswerSpacingDecoration(0), -1)

        gotItButton.text = getString(R.string.got_it_btn)
        gotItButton.setOnClick {
            dismiss()
        }

        // Observing with viewLifecycleOwner stops updates once the dialog view is destroyed, so
        // the adapter is never touched after that.
        viewModel.state.observe(viewLifecycleOwner, ::updateState)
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

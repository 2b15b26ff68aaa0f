package com.daldano.presentation.trainings.ai_dialogs.training.dialog_tasks

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.core.AiDialogTasksViewModel
import app.core.DialogAiDialogBinding
import app.core.ItemListAdapter
import app.core.TasksState
import app.core.setOnSafeClickListener
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint

/** The dialog's tasks: the main one first, then the additional ones. */
@AndroidEntryPoint
class AiDialogTasksDialog :
    Hilt_AiDialogTasksDialog<DialogAiDialogBinding, AiDialogTasksViewModel>() {

    private val viewModel: AiDialogTasksViewModel by viewModels()

    val adapter = lazy {
        object : ItemListAdapter<String, TextView>({ TextView(it.context) }) {
            override fun bind(view: TextView, item: String) {
                view.text = item
            }
        }
    }

    override fun createViewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        recyclerView.adapter = adapter.value
        recyclerView.itemAnimator = null

        gotItButton.text = getString(R.string.got_it_btn)
        gotItButton.setOnSafeClickListener {
            dismiss()
        }

        viewModel.state.observe(viewLifecycleOwner, ::updateState)
    }

    /** ScreenFunctionReference case 3: the main task's header and row, then the additional ones. */
    private fun updateState(tasksState: TasksState) {
        val items = ArrayList<String>()
        tasksState.main?.let {
            items.add(getString(R.string.main_task))
            items.add(it.text)
        }
        if (tasksState.additional.isNotEmpty()) {
            items.add(getString(R.string.additional_tasks))
            items.addAll(tasksState.additional.map { it.text })
        }
        adapter.value.submitList(items)
    }
}

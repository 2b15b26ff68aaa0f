/*
 * Shows a conversation's tasks as a list in a dialog that closes on its button. Each TasksState
 * from the view model rebuilds the list: a main-task header and the main task, then, only when
 * additional tasks exist, a second header followed by each additional task in the state's order.
 * Task rows are styled through TaskDecorator with the injected textDecorator and keyed by the
 * task's id as a string.
 */
package com.daldano.presentation.trainings.ai_dialogs.training.dialog_tasks

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.navArgs
import app.core.AiDialogTasksViewModel
import app.core.DialogAiDialogBinding
import app.core.LazyInitializer
import app.core.ListeningModel
import app.core.TaskDecorator
import app.core.TasksState
import app.core.TextViewModel
import app.core.TitleItem
import app.core.TypedHolder
import app.core.ViewPagerAdapter
import app.core.setOnClick
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint

/** The dialog's tasks: the main one first, then the additional ones. */
@AndroidEntryPoint
class AiDialogTasksDialog :
    Hilt_AiDialogTasksDialog<DialogAiDialogBinding, AiDialogTasksViewModel>() {

    /** The text styler the task rows are built with (set by the fragment component). */
    lateinit var textDecorator: TypedHolder

    val navArgs = navArgs<AiDialogTasksDialogArgs>()

    /** Built by Hilt's factory with the dialog's conversation (LazyInitializer kind 4). */
    private val viewModel: AiDialogTasksViewModel by viewModels(extrasProducer = { LazyInitializer(4, this).invoke() as CreationExtras })

    private val adapter by lazy { ViewPagerAdapter() }

    override fun createViewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = null

        gotItButton.text = getString(R.string.got_it_btn)
        gotItButton.setOnClick {
            dismiss()
        }

        // Observed with the view lifecycle, so updates stop once the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, ::updateState)
    }

    private fun updateState(tasksState: TasksState) {
        val context = requireContext()
        // Read as a lateinit property; if it was never set before the first state arrives, this
        // throws UninitializedPropertyAccessException.
        val decorator = textDecorator
        val items = ArrayList<ListeningModel>()
        val main = tasksState.main
        val additional = tasksState.additional
        val mainTitle = context.resources.getString(R.string.main_task)
        val mainTitleColor = context.getColor(R.color.text_primary)
        items.add(TitleItem("main_task_id", TextViewModel(mainTitle, 0, R.style.Medium_Title_6, mainTitleColor)))
        // The main task row's id is its numeric id as text; for example, id 42 gives "42".
        items.add(TitleItem(main.id.toString(), TaskDecorator.decorate(context, decorator, main)))
        // With no additional tasks the list has just two rows and no second header.
        if (additional.isNotEmpty()) {
            val additionalTitle = context.resources.getString(R.string.additional_tasks)
            val additionalTitleColor = context.getColor(R.color.text_primary)
            items.add(
                TitleItem("additional_tasks", TextViewModel(additionalTitle, 0, R.style.Medium_Title_6, additionalTitleColor))
            )
            items.addAll(additional.map { TitleItem(it.id.toString(), TaskDecorator.decorate(context, decorator, it)) })
        }
        adapter.submitList(items)
    }
}

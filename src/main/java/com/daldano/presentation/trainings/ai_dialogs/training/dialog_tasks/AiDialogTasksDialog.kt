package com.daldano.presentation.trainings.ai_dialogs.training.dialog_tasks

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.navArgs
import app.ScreenFunctionReference
import app.core.AiDialogTasksViewModel
import app.core.DialogAiDialogBinding
import app.core.LazyInitializer
import app.core.TypedHolder
import app.core.ViewPagerAdapter
import app.core.setOnSafeClickListener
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

    val adapter = lazy { ViewPagerAdapter() }

    override fun createViewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        recyclerView.adapter = adapter.value
        recyclerView.itemAnimator = null

        gotItButton.text = getString(R.string.got_it_btn)
        gotItButton.setOnSafeClickListener {
            dismiss()
        }

        val updateState = ScreenFunctionReference(
            1, this@AiDialogTasksDialog, AiDialogTasksDialog::class.java, "updateState",
            "updateState(Lapp/core/TasksState;)V", 0, 3
        )
        viewModel.state.observe(viewLifecycleOwner) { updateState(it) }
    }
}

package com.daldano.presentation.trainings.ai_dialogs.training.dialog_answer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.navArgs
import app.ScreenFunctionReference
import com.engbright.R
import app.core.AiDialogAnswerClickHandler
import app.core.AiDialogAnswerViewModel
import app.core.DialogAiDialogBinding
import app.core.LazyInitializer
import app.core.ViewClickHelper
import app.core.ViewPagerAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the correct answer and its correction, both taken from navigation arguments, as the rows
 * of a list (ScreenFunctionReference case 0).
 */
@AndroidEntryPoint
class AiDialogAnswerDialog :
    Hilt_AiDialogAnswerDialog<DialogAiDialogBinding, AiDialogAnswerViewModel>() {

    val navArgs = navArgs<AiDialogAnswerDialogArgs>()
    /** Built with the arguments' texts (LazyInitializer kind 0, AiDialogAnswerClickHandler mode 1). */
    private val viewModel: AiDialogAnswerViewModel by viewModels(extrasProducer = { LazyInitializer(0, this).invoke() as CreationExtras })
    val adapter = lazy { ViewPagerAdapter() }

    override fun createViewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        recyclerView.adapter = adapter.value
        // No item animator, so replacing the list swaps it in place without a change animation.
        recyclerView.itemAnimator = null

        gotItButton.text = getString(R.string.got_it_btn)
        ViewClickHelper.setClickAction(gotItButton, AiDialogAnswerClickHandler(this@AiDialogAnswerDialog, 0))

        // Observing with viewLifecycleOwner stops updates once the dialog view is destroyed, so
        // the adapter is never touched after that.
        val updateState = ScreenFunctionReference(
            1, this@AiDialogAnswerDialog, AiDialogAnswerDialog::class.java, "updateState",
            "updateState(Lapp/core/AnswerText;)V", 0, 0
        )
        viewModel.state.observe(viewLifecycleOwner) { updateState(it) }
    }
}

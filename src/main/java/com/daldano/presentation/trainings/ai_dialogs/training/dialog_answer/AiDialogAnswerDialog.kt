/*
 * Shows a correct answer and its correction in a dialog as four list rows, and closes when its
 * button is pressed. The view model's state is observed for as long as the view lives. Each
 * AnswerText it emits rebuilds the whole list in a fixed order: a label, the correct text on a
 * success background, an explanation label, then the correction text on its own background. Each
 * row carries a constant string id.
 */
package com.daldano.presentation.trainings.ai_dialogs.training.dialog_answer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.navArgs
import com.engbright.R
import app.core.AiDialogAnswerViewModel
import app.core.AnswerText
import app.core.DialogAiDialogBinding
import app.core.LazyInitializer
import app.core.TextViewModel
import app.core.TitleItem
import app.core.ViewPagerAdapter
import app.core.setOnClick
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the correct answer and its correction, both taken from navigation arguments, as the rows
 * of a list (updateState).
 */
@AndroidEntryPoint
class AiDialogAnswerDialog :
    Hilt_AiDialogAnswerDialog<DialogAiDialogBinding, AiDialogAnswerViewModel>() {

    /**
     * Holds the Lazy returned by navArgs rather than delegating to it, so the arguments are parsed
     * from the fragment's arguments Bundle only when its value is first read.
     */
    val navArgs = navArgs<AiDialogAnswerDialogArgs>()
    /** Built with the arguments' texts (LazyInitializer kind 0, AiDialogAnswerClickHandler mode 1). */
    private val viewModel: AiDialogAnswerViewModel by viewModels(extrasProducer = { LazyInitializer(0, this).invoke() as CreationExtras })
    /**
     * One adapter per fragment instance, created on first access when the view is set up.
     */
    private val adapter by lazy { ViewPagerAdapter() }

    override fun createViewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        recyclerView.adapter = adapter
        // No item animator, so replacing the list swaps it in place without a change animation.
        recyclerView.itemAnimator = null

        gotItButton.text = getString(R.string.got_it_btn)
        // Closing is all the button does; nothing is passed back.
        gotItButton.setOnClick {
            dismiss()
        }

        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and is
        // not added twice when the view is recreated.
        viewModel.state.observe(viewLifecycleOwner, ::updateState)
    }

    private fun updateState(answer: AnswerText) {
        val context = requireContext()
        val label = context.getString(R.string.it_would_be_more_correct_to_say)
        val labelColor = context.getColor(R.color.text_primary)
        val labelItem = TitleItem(
            "correct_answer_label_id",
            TextViewModel(label, 0, R.style.Medium_Title_6, labelColor)
        )
        val correct = answer.correct
        val correctColor = context.getColor(R.color.text_primary)
        val correctItem = TitleItem(
            "correct_answer_text_id",
            TextViewModel(correct, 0, R.style.Regular_Body_1, correctColor, backgroundRes = R.color.background_success)
        )
        val explanation = context.getString(R.string.explanation)
        val explanationColor = context.getColor(R.color.text_primary)
        val explanationItem = TitleItem(
            "correction_label_id",
            TextViewModel(explanation, 0, R.style.Medium_Title_6, explanationColor)
        )
        val correction = answer.correction
        val correctionColor = context.getColor(R.color.text_primary)
        val correctionItem = TitleItem(
            "correction_answer_text_id",
            TextViewModel(correction, 0, R.style.Regular_Body_1, correctionColor, backgroundRes = R.color.modal_lesson_answer_bg)
        )
        adapter.submitList(listOf(labelItem, correctItem, explanationItem, correctionItem))
    }
}

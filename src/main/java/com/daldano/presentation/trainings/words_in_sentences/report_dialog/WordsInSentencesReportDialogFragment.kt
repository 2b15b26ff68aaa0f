/*
 * Shows a bottom-sheet dialog in which the user ticks one or more reasons for reporting an
 * exercise item and then submits them. onCreate passes the item id and exercise type into the
 * presenter's lastTime and currentQuery. Each option click toggles its ReportReason in the
 * presenter's seenIds and recomputes whether the submit button is enabled. The submit button then
 * delegates to presenter.submitReport. The custom option also clears and focuses the text field,
 * and any typing resets the field's look through showPromoCodeError(false).
 */
package com.daldano.presentation.trainings.words_in_sentences.report_dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged

import com.engbright.R

import javax.inject.Inject

import app.core.DialogWordsInSentenceReportBinding
import app.core.ExerciseType
import javax.inject.Provider
import app.core.ReportReason
import app.core.WordsInSentencesReportDialogPresenter
import app.core.setOnSafeClickListener

/**
 * These constructor values are not stored in arguments, so they are not restored if the system
 * recreates the fragment; the defaults only let it be re-created, and that copy closes itself.
 */
class WordsInSentencesReportDialogFragment(
    private val reportSource: ExerciseType = ExerciseType.INSERT_WORD,
    private val itemId: Long = 0,
    private val showOtherOption: Boolean = false
) : Hilt_WordsInSentencesReportDialogFragment<WordsInSentencesReportDialogFragment, WordsInSentencesReportDialogPresenter>() {

    @Inject
    lateinit var wordsInSentencesReportDialogPresenter: Provider<WordsInSentencesReportDialogPresenter>

    lateinit var binding: DialogWordsInSentenceReportBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These assignments come before the saved-state check, so a re-created copy also writes
        // the default values before it closes.
        presenter.lastTime = itemId
        presenter.currentQuery = reportSource
        // A copy re-created from saved state has lost these values, so it closes at once.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogWordsInSentenceReportBinding.bind(
            inflater.inflate(
                R.layout.dialog_words_in_sentence_report,
                container,
                false
            )
        )
        // The ?. chain skips setting light status-bar icons when there is no dialog or window yet.
        dialog?.window?.run { WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = true }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // A hidden "other" option keeps its listener and is still read by updateSubmitState.
            optionOther.isVisible = showOtherOption

            // Each click toggles the reason in the presenter, but the button state is derived from
            // the views' checked flags, not from seenIds. The two only stay in step if every check
            // change goes through these listeners.
            binding.option1.setOnClickListener { toggleReason(ReportReason.EXERCISE_WITH_MISTAKE) }
            binding.option2.setOnClickListener { toggleReason(ReportReason.EXERCISE_WITH_ALREADY_KNOWN_WORD) }
            binding.option3.setOnClickListener { toggleReason(ReportReason.EXERCISE_TOO_EASY) }
            binding.optionOther.setOnClickListener { toggleReason(ReportReason.EXERCISE_OTHER_REASON) }
            binding.optionCustom.setOnClickListener {
                // The text field is emptied and focused on every click, including the click that
                // unchecks the custom reason.
                toggleReason(ReportReason.EXERCISE_CUSTOM_REASON)
                editText.apply {
                    text?.clear()
                    requestFocus()
                }
            }
            // Any edit returns the field to its normal background.
            binding.editText.doAfterTextChanged { showPromoCodeError(false) }
            binding.buttonClose.setOnSafeClickListener { dismiss() }
            binding.button.setOnSafeClickListener { presenter.submitReport() }
            // This is called once after the listeners are wired, so the button starts disabled
            // unless some option is already checked, for example from restored view state.
            updateSubmitState()
        }
    }

    fun toggleReason(reason: ReportReason) {
        with(presenter) {
            // A reason already in seenIds is removed, otherwise it is added. Two clicks on the
            // same option leave the set as it began.
            if (seenIds.contains(reason)) this.seenIds.remove(reason) else seenIds.add(reason)
        }
        updateSubmitState()
    }

    // The submit button is active only while at least one reason is checked.
    fun updateSubmitState() {
        binding.button.isEnabled =
            binding.option1.isChecked || binding.option2.isChecked || binding.option3.isChecked ||
                    binding.optionOther.isChecked || binding.optionCustom.isChecked
    }

    fun showPromoCodeError(show: Boolean) {
        val backgroundResourceId = if (show) {
            R.drawable.background_promocode_edit_error
        } else {
            R.drawable.selector_background_promocode_edit
        }
        // The background is swapped between the error drawable and the normal selector.
        binding.editText.setBackgroundResource(backgroundResourceId)
        val paddingValue = resources.getDimensionPixelSize(R.dimen.defaultMarginDouble)
        // The padding is reapplied after the background change, because setBackgroundResource can
        // replace the view's padding with the drawable's own. All four sides use the
        // defaultMarginDouble size.
        binding.editText.setPadding(paddingValue, paddingValue, paddingValue, paddingValue)
    }

    override fun getTheme(): Int = R.style.BottomSheetDialog

    override fun createPresenter(): WordsInSentencesReportDialogPresenter {
        return wordsInSentencesReportDialogPresenter.get()
    }
}

/*
 * A bottom sheet that asks the user to confirm moving words to another list. The type given at
 * construction picks the title, subtitle and proceed-button text, and for TO_LEARN it also tints
 * the proceed button. Both buttons report only to the callback passed in. Neither click handler
 * here dismisses the sheet.
 */
package com.daldano.presentation.progress.word_list.dialog_change_word_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.engbright.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.core.ChangeWordListBinding
import app.core.ChangeWordListDialogCallback
import androidx.core.content.ContextCompat
import app.core.setOnSafeClickListener
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Every parameter has a default, so a no-argument constructor also exists for the fragment
 * framework. The defaults are TO_LEARN and a callback that does nothing.
 */
class ChangeWordListDialog(
    private val type: ChangeWordListDialogType = ChangeWordListDialogType.TO_LEARN,
    private val callback: ChangeWordListDialogCallback = object : ChangeWordListDialogCallback { override fun onLaterClicked() {}; override fun onProceedClicked() {} }
) : BottomSheetDialogFragment() {

    // Set in onCreateView and not cleared in this class. It is nullable, so onViewCreated reaches
    // it through safe calls.
    private var binding: ChangeWordListBinding? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy re-created from saved state has lost its type and callback, so it closes at once.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChangeWordListBinding.bind(
            inflater.inflate(R.layout.dialog_change_word_list, container, false)
        )
        // Asks for dark navigation-bar icons on the sheet's window. This is skipped when the
        // fragment has no dialog window.
        dialog?.window?.let { window ->
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = true
        }
        return binding!!.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let {
            // Each button only forwards to the callback; the choice is handled by whoever supplied
            // it.
            it.laterButton.setOnSafeClickListener { callback.onLaterClicked() }

            it.proceedButton.setOnSafeClickListener { callback.onProceedClicked() }
        }

        binding?.run {
            val titleTextView = tvTitle
            val subtitleTextView = tvSubtitle
            val proceedTextView = proceedButton

            // The when covers both enum values, so every type sets all three texts. Only TO_LEARN
            // changes the button tint; TO_REPEAT keeps the tint from the layout.
            when (type) {
                ChangeWordListDialogType.TO_REPEAT -> {
                    titleTextView.text = getString(R.string.dashboard_restart_learning_title)
                    subtitleTextView.text = getString(R.string.dashboard_restart_learning_subtitle)
                    proceedTextView.text = getString(R.string.start_repeating)
                }
                ChangeWordListDialogType.TO_LEARN -> {
                    titleTextView.text = getString(R.string.dashboard_mark_known_title)
                    subtitleTextView.text = getString(R.string.dashboard_mark_known_subtitle)
                    proceedTextView.text = getString(R.string.already_know_words)
                    proceedTextView.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.button_bg_success)
                }
            }
        }
    }

    // The word pager chooses TO_LEARN for words on the KNOWN list and TO_REPEAT for any other
    // list.
    enum class ChangeWordListDialogType {
        TO_LEARN, TO_REPEAT
    }
}

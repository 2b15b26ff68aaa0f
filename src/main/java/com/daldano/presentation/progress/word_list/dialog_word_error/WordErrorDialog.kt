/*
 * A bottom sheet for reporting what is wrong with a word. Each of the three rows passes its
 * WordErrorType to onResult and then closes the sheet. The owner sets onResult after constructing
 * the sheet. If onResult is still null, a tap only closes the sheet.
 */
package com.daldano.presentation.progress.word_list.dialog_word_error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.engbright.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.core.PronunciationErrorBinding
import app.core.setOnSafeClickListener
import androidx.core.view.WindowInsetsControllerCompat

class WordErrorDialog : BottomSheetDialogFragment() {

    private var binding: PronunciationErrorBinding? = null
    /**
     * This is a plain property, not saved state, so a sheet re-created by the framework has it
     * null and reports nothing.
     */
    var onResult: ((WordErrorType?) -> Unit)? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PronunciationErrorBinding.bind(
            inflater.inflate(R.layout.dialog_report_word, container, false)
        )
        dialog?.window?.let { window ->
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = true
        }
        return binding!!.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.run {
            pronunciationErrorTextView.setOnSafeClickListener { onButtonClicked(WordErrorType.Pronunciation) }
            translationErrorTextView.setOnSafeClickListener { onButtonClicked(WordErrorType.Translation) }
            wordErrorTextView.setOnSafeClickListener { onButtonClicked(WordErrorType.Word) }
        }
    }

    /**
     * Reports first and closes second. dismissAllowingStateLoss lets a tap that arrives after
     * state is saved still close the sheet instead of throwing.
     */
    private fun onButtonClicked(type: WordErrorType?) {
        onResult?.invoke(type)
        dismissAllowingStateLoss()
    }

    /**
     * Each value matches exactly one row in onViewCreated.
     */
    enum class WordErrorType {
        Word, Translation, Pronunciation
    }
}

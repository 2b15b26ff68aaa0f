/*
 * A ConstraintLayout that inflates the split-screen widget layout into a ResultStateBinding and
 * adds that layout's root as its own child. nextButton gives callers the binding's button.
 */
package com.daldano.common.ui.split_result

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.engbright.R

import app.core.ResultStateBinding

class SplitScreen @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {

    /**
     * The layout is inflated without attaching it, then added by addView inside also. Its root
     * therefore becomes a nested child of this view instead of being merged into it.
     */
    val binding: ResultStateBinding =
        ResultStateBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.widget_split_screen, this, false)
        ).also {
            addView(it.root)
        }

    val nextButton: TextView
        get() = binding.button

}

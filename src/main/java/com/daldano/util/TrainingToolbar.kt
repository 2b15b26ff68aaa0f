/*
 * Inflates a toolbar layout with a progress bar, a close button and a title, then exposes setters
 * that forward straight to the bound views. The title comes from the first TrainingToolbar
 * attribute at construction.
 */
package com.daldano.util

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.engbright.R
import app.core.WidgetToolbarWithProgressBinding
import app.core.setOnSafeClickListener

class TrainingToolbar(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val binding: WidgetToolbarWithProgressBinding

    init {
        // attachToRoot is false, so the view is added explicitly and the binding is bound to that
        // inflated child.
        val view = LayoutInflater.from(context).inflate(R.layout.widget_toolbar_with_progress, this, false)
        addView(view)
        binding = WidgetToolbarWithProgressBinding.bind(view)
        val attributes = context.obtainStyledAttributes(attributeSet, R.styleable.TrainingToolbar)
        val title = attributes.getString(0)
        attributes.recycle()
        setTitle(title)
    }

    fun setMaxProgress(value: Int) {
        binding.progressBar.max = value
    }

    fun setProgress(value: Int) {
        binding.progressBar.progress = value
    }

    fun setOnCloseClickListener(clickListener: View.OnClickListener) {
        // Clicks go through setOnSafeClickListener before reaching the caller's listener.
        binding.closeButton.setOnSafeClickListener { clickListener.onClick(it) }
    }

    fun setTitle(value: String?) {
        // A null title hides the text view with GONE, while an empty string keeps it visible.
        binding.titleText.visibility = if (value != null) View.VISIBLE else View.GONE
        binding.titleText.text = value
    }
}

/*
 * A custom row that shows a name, an integer value, a tinted circle icon and an optional bottom
 * divider. The first values come from XML attributes at construction, and the public setters can
 * change each part later.
 */
package com.daldano.presentation.progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.content.ContextCompat
import app.core.WidgetProgressWordsRowBinding
import com.engbright.R

class ProgressWordsRowView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    /**
     * Inflating with attachToRoot false and then calling addView makes the row layout a single
     * child of this view before binding.
     */
    private val binding: WidgetProgressWordsRowBinding =
        WidgetProgressWordsRowBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.widget_progress_words_row, this, false)
                .also(::addView)
        )

    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.ProgressWordsRowView).run {
            // Attributes are read by index into the ProgressWordsRowView styleable: 2 is the name,
            // 3 the value (default 0), 0 the circle color (default holo_red_light) and 1 the
            // divider (default shown).
            val name = getString(2)
            val value = getInteger(3, 0)
            val circleColorRes = getResourceId(0, android.R.color.holo_red_light)
            val hasBottomDivider = getBoolean(1, true)
            // Recycled before the setters run; every value has already been copied into locals.
            recycle()
            setRowName(name)
            setRowValue(value)
            setRowCircleColor(circleColorRes)
            setHasBottomDivider(hasBottomDivider)
        }
    }

    fun setHasBottomDivider(hasDivider: Boolean) {
        binding.divider.isVisible = hasDivider
    }

    fun setRowName(name: String?) {
        binding.name.text = name
    }

    fun setRowValue(value: Int) {
        binding.value.text = value.toString()
    }

    /**
     * Expects a color resource id, not a color value; it is resolved through the context into a
     * tint list.
     */
    fun setRowCircleColor(@ColorRes color: Int) {
        binding.icon.setImageTintList(ContextCompat.getColorStateList(context, color))
    }
}

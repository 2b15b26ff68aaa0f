/*
 * A rounded, tinted ConstraintLayout that shows an icon and a text. Both are read from the
 * tooltipAttrs XML attributes at inflation and can be changed later through setIcon and setText.
 */
package com.daldano.common.ui.tooltip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.engbright.R

import app.core.TooltipViewBinding

class TooltipView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private val binding: TooltipViewBinding

    init {
        // The layout is inflated with this as the attached root, so its views are added directly,
        // and the binding is then bound to this view itself.
        LayoutInflater.from(context).inflate(R.layout.view_tooltip, this)
        binding = TooltipViewBinding.bind(this)

        val a = context.obtainStyledAttributes(attrs, R.styleable.tooltipAttrs, 0, 0)
        val text = a.getString(R.styleable.tooltipAttrs_tooltipTextView)
        // Falls back to ic_android_black_24dp when the attribute is absent. A missing text
        // attribute gives null, which the text view shows as empty.
        val icon = a.getResourceId(R.styleable.tooltipAttrs_tooltipIcon, R.drawable.ic_android_black_24dp)

        setBackgroundResource(R.drawable.background_rectangle_corners_16_white)
        // The card_bg_3 color list tints the white rounded-corner drawable set just above.
        backgroundTintList = ContextCompat.getColorStateList(context, R.color.card_bg_3)

        setText(text)
        setIcon(icon)

        // Recycled only after every value has been read; the TypedArray must not be used after
        // this.
        a.recycle()
    }

    fun setIcon(iconRes: Int) {
        binding.tooltipImage.setImageResource(iconRes)
    }

    fun setText(text: String?) {
        binding.tooltipText.text = text
    }
}

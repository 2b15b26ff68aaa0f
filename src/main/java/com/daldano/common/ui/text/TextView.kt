package com.daldano.common.ui.text

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import app.core.TextViewModel
import com.google.android.material.textview.MaterialTextView

class TextView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    MaterialTextView(context, attrs) {

    fun setView(model: TextViewModel) {
        text = model.text
        gravity = model.gravity
        setTextColor(model.textColor)
        setPadding(
            context.resources.getDimensionPixelOffset(model.paddingStart),
            context.resources.getDimensionPixelOffset(model.paddingTop),
            context.resources.getDimensionPixelOffset(model.paddingEnd),
            context.resources.getDimensionPixelOffset(model.paddingBottom)
        )
        // The text appearance is applied after the text color, so a color set in the style
        // replaces model.textColor.
        setTextAppearance(model.styleRes)

        // A resource id of 0 means no background, and the background is then cleared so an earlier
        // bind's drawable does not remain.
        model.backgroundRes.takeIf { it != 0 }?.let { setBackgroundResource(it) }
            ?: run { background = null }

        // A tint of 0 clears the tint list in the same way, so reusing this view never keeps a
        // stale tint.
        model.backgroundTint.takeIf { it != 0 }?.let { backgroundColor ->
            backgroundTintList = ColorStateList.valueOf(backgroundColor)
        } ?: run {
            backgroundTintList = null
        }

        setCompoundDrawablesRelativeWithIntrinsicBounds(model.drawableStartRes, 0, 0, 0)
        compoundDrawablePadding = resources.getDimensionPixelOffset(model.drawablePadding)
    }
}

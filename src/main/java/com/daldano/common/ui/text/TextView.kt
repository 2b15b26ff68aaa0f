/*
 * A MaterialTextView that takes its whole look from a TextViewModel in one setView call: text,
 * gravity, padding, style, color, background, tint and a start drawable. Each call sets every one
 * of these again, so binding a new model overrides the previous one.
 */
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
        // The padding fields are dimension resource ids and are turned into pixels here.
        // getDimensionPixelOffset truncates rather than rounds.
        setPadding(
            context.resources.getDimensionPixelOffset(model.paddingStart),
            context.resources.getDimensionPixelOffset(model.paddingTop),
            context.resources.getDimensionPixelOffset(model.paddingEnd),
            context.resources.getDimensionPixelOffset(model.paddingBottom)
        )
        // The text appearance is applied before the text color, so model.textColor wins over a
        // color set in the style.
        setTextAppearance(model.styleRes)
        setTextColor(model.textColor)

        // A resource id of 0 means no background. In that case background is set to null, which
        // removes one left by a previous model.
        model.backgroundRes.takeIf { it != 0 }?.let { setBackgroundResource(it) }
            ?: run { background = null }

        // backgroundTint is a color value, not a resource id, so it goes straight into
        // ColorStateList.valueOf. A value of 0 clears the tint.
        model.backgroundTint.takeIf { it != 0 }?.let { backgroundColor ->
            backgroundTintList = ColorStateList.valueOf(backgroundColor)
        } ?: run {
            backgroundTintList = null
        }

        // Only the start slot gets a drawable. Passing 0 for the other three clears any top, end
        // or bottom drawable.
        setCompoundDrawablesRelativeWithIntrinsicBounds(model.drawableStartRes, 0, 0, 0)
        // drawablePadding is also a dimension resource id and is converted the same way as the
        // padding.
        compoundDrawablePadding = resources.getDimensionPixelOffset(model.drawablePadding)
    }
}

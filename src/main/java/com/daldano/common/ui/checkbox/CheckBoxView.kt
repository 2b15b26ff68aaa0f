/*
 * Binds a practice option model to a checkbox row: it styles the title, hides and clears the
 * subtitle, shows an optional icon, sets the backgrounds, the checked state and the selector
 * drawable, sets up a click action and sets the vertical margins around the text block. setView is
 * the only entry point. Each call sets every one of these properties again, so a reused view keeps
 * nothing from an earlier model.
 */
package com.daldano.common.ui.checkbox

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.engbright.R
import app.core.CheckBoxBinding
import app.core.PracticeOptionModel
import app.core.ActionDispatcher
import app.core.ViewClickHelper

class CheckBoxView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    val binding: CheckBoxBinding =
        CheckBoxBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_checkbox, this))

    @JvmField
    var checkboxListener: ((Int) -> Unit)? = null

    fun setView(model: PracticeOptionModel) {
        val (image, checkbox, chooseView) =
            binding.run { Triple(imageView, checkBox, contentLayout) }
        // Triple destructuring is used only to pull three model fields into locals in one
        // statement.
        val (text, bgColor, imageResId) = model.run { Triple(titleText, contentBackgroundColor, icon) }

        binding.titleTextView.run {
            setText(text)
            setTextColor(context.getColor(model.titleTextColor))
            setTextAppearance(R.style.Medium_Body_1)
        }

        binding.subtitleTextView.run {
            // The subtitle is hidden and its text cleared on every bind, so an earlier bind cannot
            // leave text showing.
            visibility = GONE
            this.text = null
            setTextAppearance(R.style.Regular_Body_1)
            // The color is set after the text appearance, so it takes precedence over any color
            // the style defines.
            setTextColor(context.getColor(R.color.text_onboarding_2))
        }

        image.run {
            // A null icon hides the image and leaves its old drawable in place; a non-null id
            // shows it and loads that resource.
            visibility = imageResId?.let {
                VISIBLE
            } ?: GONE

            imageResId?.let {
                setImageResource(imageResId)
            }
        }

        binding.rootConstraintLayout.setBackgroundColor(context.getColor(bgColor))
        chooseView.setBackgroundResource(R.drawable.background_rectangle_corners_16_white)
        // When iconBackgroundColor is null the tint becomes null, which removes any tint set by an
        // earlier bind.
        chooseView.backgroundTintList = model.iconBackgroundColor?.let { ColorStateList.valueOf(context.getColor(it)) }
        checkbox.checkedState = model.state
        checkbox.buttonDrawable = checkbox.context.getDrawable(R.drawable.checkbox_selector_green_brown)

        binding.root.run {
            // Clicks on the root go through ActionDispatcher, which is given the binding and this
            // view.
            ViewClickHelper.setClickAction(
                this,
                ActionDispatcher(binding, 9, this@CheckBoxView)
            )
        }

        (binding.textLayout.layoutParams as ViewGroup.MarginLayoutParams).run {
            // Top and bottom use the same dimension, and the left and right margins are kept from
            // the current params.
            val topMargin = context.resources.getDimensionPixelSize(R.dimen.defaultMarginDoubleAndHalf)
            val bottomMargin = context.resources.getDimensionPixelSize(R.dimen.defaultMarginDoubleAndHalf)
            setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

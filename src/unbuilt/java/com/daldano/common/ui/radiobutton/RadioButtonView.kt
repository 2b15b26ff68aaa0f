/*
 * Renders a selectable card. setView fills the title, optional subtitle, optional icon, badge
 * tint, background and checked state from a RadioButtonModel, then sets the content's vertical
 * margins depending on whether a subtitle exists. The layout is inflated straight into this view
 * and bound from it. Clicks on the root layout toggle the radio button and report the new state to
 * radioListener.
 */
package com.daldano.common.ui.radiobutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateMargins
import app.core.LayoutMarginParams
import app.core.RadioButtonBinding
import app.core.RadioButtonModel
import app.core.onDebouncedClick
import app.core.setBackgroundTintRes
import app.core.setTextColorRes
import com.engbright.R

class RadioButtonView : ConstraintLayout {

    @JvmField
    var radioListener: ((isChecked: Boolean) -> Unit)? = null
    @JvmField
    val binding: RadioButtonBinding

    init {
        // Passing this as the root attaches the inflated views directly, so the binding is made
        // from this view rather than from a returned child.
        LayoutInflater.from(context).inflate(R.layout.view_radiobutton, this)
        binding = RadioButtonBinding.bind(this)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    fun setRadioListener(listener: ((isChecked: Boolean) -> Unit)?) {
        radioListener = listener
    }

    fun setView(model: RadioButtonModel) {
        with(binding) {
            val titleView = titleView
            val contentView = contentView
            val radioButton = radioButton
            val backgroundView = backgroundView
            val iconView = iconView

            val title = model.title
            val iconResId: Int? = model.icon

            titleView.text = title
            titleView.setTextColorRes(model.titleColor)
            titleView.setTextAppearance(model.titleAppearance)

            subtitleView.run {
                val subtitle: String? = model.subtitle
                // A null subtitle hides the view and clears its text; a non-null subtitle shows
                // it.
                isVisible = subtitle != null
                text = subtitle
                setTextAppearance(R.style.Regular_Body_1)
                setTextColorRes(model.subtitleColor)
            }

            // With no icon resource the view is hidden, and its image from an earlier call is left
            // in place but not shown.
            iconView.isVisible = iconResId != null
            iconResId?.let { iconView.setImageResource(it) }

            badgeView.setBackgroundTintRes(model.badgeColor)
            // The white rounded background is set on every call, while backgroundTint is applied
            // only when the model provides one.
            backgroundView.setBackgroundResource(R.drawable.background_rectangle_corners_16_white)
            model.backgroundTint?.let { backgroundView.setBackgroundTintRes(it) }

            radioButton.apply {
                isChecked = model.checked
                setButtonDrawable(context.getDrawable(R.drawable.radiobutton_selector_green_brown))
            }

            // A click flips the state both ways, so tapping a checked item unchecks it. The
            // listener receives the state after the flip.
            rootLayout.onDebouncedClick {
                radioButton.isChecked = !radioButton.isChecked
                radioListener?.invoke(radioButton.isChecked)
            }

            // Without a subtitle the content gets defaultMarginDoubleAndHalf above and below; with
            // one it gets defaultMarginDouble. The cast requires contentView's layout params to be
            // LayoutMarginParams, or it throws ClassCastException.
            when (model.subtitle == null) {
                true ->
                    (contentView.layoutParams as LayoutMarginParams).updateMargins(
                        top = context.resources.getDimensionPixelSize(R.dimen.defaultMarginDoubleAndHalf),
                        bottom = context.resources.getDimensionPixelSize(R.dimen.defaultMarginDoubleAndHalf)
                    )
                false ->
                    (contentView.layoutParams as LayoutMarginParams).updateMargins(
                        top = context.resources.getDimensionPixelSize(R.dimen.defaultMarginDouble),
                        bottom = context.resources.getDimensionPixelSize(R.dimen.defaultMarginDouble)
                    )
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}

/*
 * A toggleable chip whose look comes from two parallel sets of resource ids, one for the unchecked
 * state and one for the checked state. Every assignment to checked, whether from code or from a
 * tap, reruns applyStyle. applyStyle reads the set that matches the state and applies only ids
 * that are not zero. The exception is the start drawable, which is always replaced, so zero
 * removes it. setView fills both sets from a ChipModel plus fixed colors and applies them once.
 * Any field changed later takes effect only on the next applyStyle call.
 */
package com.daldano.common.ui.chip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.engbright.R
import app.core.ChipModel
import app.core.ItemCardBinding
import app.core.setOnSafeClickListener

class ChipView(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {

    /**
     * The layout is inflated without attaching, then added by hand, and the binding is made on the
     * inflated child rather than on this.
     */
    val binding: ItemCardBinding =
        ItemCardBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_chip, this, false)
            .apply { addView(this) })

    /**
     * The setter restyles even when the value does not change, so assigning the same state is a
     * way to reapply the current style.
     */
    var checked: Boolean = false
        set(value) {
            field = value
            applyStyle()
        }
    /**
     * Resource-id fields use DEFAULT_VALUE (0) to mean unset: applyStyle skips text color,
     * background and tint for these, but passes the drawable ids through.
     */
    var textColorRes = DEFAULT_VALUE
    var allowUncheck = false
    var backgroundDrawableRes = DEFAULT_VALUE
    var backgroundColorRes = DEFAULT_VALUE
    var selectedTextColorRes = DEFAULT_VALUE
    var selectedBackgroundDrawableRes = DEFAULT_VALUE
    var selectedBackgroundColorRes = DEFAULT_VALUE
    var drawableRes = DEFAULT_VALUE
    var drawableTintRes = DEFAULT_VALUE
    var selectedDrawableRes = DEFAULT_VALUE
    var selectedDrawableTintRes = DEFAULT_VALUE

    var onCheckedListener: ((Boolean) -> Unit)? = null

    init {
        // A tap checks the chip (or unchecks it where allowed) and tells the listener.
        setOnSafeClickListener {
            // With allowUncheck false, tapping a checked chip does nothing and the listener is not
            // called. Only unchecked to checked goes through.
            if (!checked || allowUncheck) {
                checked = !checked
                // The listener runs after the setter has restyled, and it receives the new state.
                onCheckedListener?.invoke(checked)
            }
        }
    }

    fun applyStyle() {
        val tvTitle = binding.textView
        // A field left at 0 keeps whatever the other state applied. For example, if textColorRes
        // were 0, unchecking would keep the checked text color.
        if (checked) {
            if (selectedTextColorRes != DEFAULT_VALUE) {
                tvTitle.setTextColor(context.getColor(selectedTextColorRes))
            }
            if (selectedBackgroundDrawableRes != DEFAULT_VALUE) {
                tvTitle.setBackgroundResource(selectedBackgroundDrawableRes)
            }
            if (selectedBackgroundColorRes != DEFAULT_VALUE) {
                // When both a background drawable and a background color are set, the color is
                // applied second and replaces the drawable.
                tvTitle.setBackgroundColor(context.getColor(selectedBackgroundColorRes))
            }
            // The start drawable is always replaced; a 0 id removes it.
            tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                selectedDrawableRes, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE
            )
            if (selectedDrawableTintRes != DEFAULT_VALUE) {
                tvTitle.compoundDrawableTintList = context.getColorStateList(selectedDrawableTintRes)
            }
        } else {
            if (textColorRes != DEFAULT_VALUE) {
                tvTitle.setTextColor(context.getColor(textColorRes))
            }
            if (backgroundDrawableRes != DEFAULT_VALUE) {
                tvTitle.setBackgroundResource(backgroundDrawableRes)
            }
            if (backgroundColorRes != DEFAULT_VALUE) {
                tvTitle.setBackgroundColor(context.getColor(backgroundColorRes))
            }
            tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawableRes, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE
            )
            if (drawableTintRes != DEFAULT_VALUE) {
                tvTitle.compoundDrawableTintList = context.getColorStateList(drawableTintRes)
            }
        }
    }

    /**
     * setView resets every style field, including allowUncheck, but keeps the current checked
     * value and restyles for it.
     */
    fun setView(model: ChipModel) {
        binding.textView.text = model.text
        textColorRes = R.color.icon_primary
        allowUncheck = false
        backgroundDrawableRes = DEFAULT_VALUE
        // The unchecked state uses a plain color. setBackgroundColor replaces the selected
        // drawable when the chip is unchecked again.
        backgroundColorRes = R.color.chip_bg_2
        selectedTextColorRes = R.color.icon_constant_inverse
        selectedBackgroundDrawableRes = R.drawable.br_ai_bg_3
        selectedBackgroundColorRes = DEFAULT_VALUE
        drawableRes = model.drawableRes
        drawableTintRes = R.color.ai_icon
        selectedDrawableRes = model.selectedDrawableRes
        selectedDrawableTintRes = R.color.icon_constant_inverse
        applyStyle()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/*
 * Inflates the paywall header and fills it from a DialogTilesModel: a title and three tiles, each
 * taking its text from the model and a fixed start icon. A close callback is attached through
 * setOnSafeClickListener. The binding is public, so callers can also reach the inner views
 * directly.
 */
package com.daldano.common.ui.ai_dialog_paywall.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.DialogTilesModel
import app.core.ViewAiDialogPaywallHeaderBinding
import app.core.setOnSafeClickListener
import com.engbright.R

class AiDialogPaywallHeaderView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    val binding: ViewAiDialogPaywallHeaderBinding

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_ai_dialog_paywall_header, this, false)
        addView(view)
        binding = ViewAiDialogPaywallHeaderBinding.bind(view)
    }

    fun setOnCloseClickListener(listener: () -> Unit) {
        binding.close.setOnSafeClickListener { listener() }
    }

    fun setView(model: DialogTilesModel) {
        with(binding) {
            title.setText(model.title)

            with(tile1) {
                text = model.tile1Text
                // The icon is set as a relative start drawable, so it sits before the text in both
                // left-to-right and right-to-left layouts. The zeros leave the other three sides
                // empty.
                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_people_in_circle, 0, 0, 0)
            }

            with(tile2) {
                text = model.tile2Text
                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_umbrella_in_circle, 0, 0, 0)
            }

            with(tile3) {
                text = model.tile3Text
                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_message_in_circle, 0, 0, 0)
            }
        }
    }

    private companion object {
        private const val INITIAL_STATE = 0
    }
}

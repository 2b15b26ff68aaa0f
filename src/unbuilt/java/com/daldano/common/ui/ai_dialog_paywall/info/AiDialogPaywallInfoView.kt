/*
 * Inflates the paywall info block and fills it from a DialogTextModel with a title, subtitle,
 * message and a Lottie animation. The animation view is exposed through lottieView, so callers can
 * reach it directly.
 */
package com.daldano.common.ui.ai_dialog_paywall.info

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.core.DialogTextModel
import app.core.ViewAiDialogPaywallInfoBinding
import com.airbnb.lottie.LottieAnimationView
import com.engbright.R

class AiDialogPaywallInfoView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    private val binding: ViewAiDialogPaywallInfoBinding

    val lottieView: LottieAnimationView get() = binding.lottie

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_ai_dialog_paywall_info, this, false)
        addView(view)
        binding = ViewAiDialogPaywallInfoBinding.bind(view)
    }

    fun setView(model: DialogTextModel) {
        with(binding) {
            title.apply {
                text = model.title
                // Only a null title hides the label. An empty string leaves it visible.
                isVisible = model.title != null
            }

            subtitle.text = model.subtitle
            message.text = model.message

            lottie.setAnimation(model.animPath)
        }
    }
}

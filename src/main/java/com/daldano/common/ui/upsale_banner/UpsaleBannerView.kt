/*
 * A ConstraintLayout banner with a fixed key icon, a text from an ImageTextModel and a right
 * arrow. Taps are routed through ViewClickHelper on the inflated root.
 */
package com.daldano.common.ui.upsale_banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.engbright.R

import app.core.ImageTextModel
import app.core.ViewUpsaleBannerBinding
import app.core.ViewClickHelper
import app.core.applyIconTint

class UpsaleBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private val binding: ViewUpsaleBannerBinding =
        ViewUpsaleBannerBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_upsale_banner, this, false)
        ).also {
            addView(it.root)
        }

    /**
     * This overloads View.setOnClickListener with a Kotlin lambda. The action is attached to the
     * inner root through ViewClickHelper, not to this view.
     */
    fun setOnClickListener(onAction: () -> Unit) {
        ViewClickHelper.setClickAction(binding.root) { onAction() }
    }

    fun setView(model: ImageTextModel) {
        // Only model.text is read. The icon and the arrow always come from fixed drawable
        // resources.
        binding.icon.setImageResource(R.drawable.ic_key_yellow)
        binding.text.text = model.text

        binding.arrow.run {
            setImageResource(R.drawable.ic_arrow_right)
            applyIconTint(R.color.icon_secondary)
        }
    }
}

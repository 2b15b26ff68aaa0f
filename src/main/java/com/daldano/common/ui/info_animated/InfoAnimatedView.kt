/*
 * Shows an animation with a title and subtitle. The layout is added as a child in init, and
 * setView copies the fields of an InfoAnimatedModel into the bound views.
 */
package com.daldano.common.ui.info_animated

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.ViewInfoAnimatedBinding
import app.core.InfoAnimatedModel
import com.engbright.R

class InfoAnimatedView : ConstraintLayout {

    @JvmField
    val binding: ViewInfoAnimatedBinding

    init {
        val contentView =
                LayoutInflater.from(context).inflate(R.layout.view_info_animated, this, false)
        addView(contentView)
        binding = ViewInfoAnimatedBinding.bind(contentView)
    }

    /**
     * The only constructor takes a non-null AttributeSet, which matches creation from XML layouts.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    fun setView(model: InfoAnimatedModel) {
        binding.animationView.setAnimation(model.animation)
        binding.titleView.text = model.title
        binding.subtitleView.text = model.subtitle
        binding.animationView.repeatCount = 0
    }
}

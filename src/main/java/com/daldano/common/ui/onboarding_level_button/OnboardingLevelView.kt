/*
 * Hosts the view_onboarding_level layout as a child and exposes its binding. Clicks go to the
 * inner root layout through a debounced click extension, imported here under the local name
 * onDebouncedClick.
 */
package com.daldano.common.ui.onboarding_level_button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.ConstraintBinding
import app.core.OnboardingLevelModel
import app.core.setOnSafeClickListener as onDebouncedClick
import com.engbright.R

class OnboardingLevelView : ConstraintLayout {

    @JvmField
    val binding: ConstraintBinding

    init {
        val contentView =
                LayoutInflater.from(context).inflate(R.layout.view_onboarding_level, this, false)
        addView(contentView)
        binding = ConstraintBinding.bind(contentView)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * The listener is attached to binding.rootLayout, the inflated child, rather than to this
     * outer view.
     */
    fun setDebouncedOnClickListener(listener: (View) -> Unit) {
        binding.rootLayout.onDebouncedClick(listener)
    }

    fun setView(model: OnboardingLevelModel) {
        throw NullPointerException()
    }
}

/*
 * Shows one task row. showTask copies the label, icons and background from an ActionButtonModel
 * into the bound views, then either starts or cancels a horizontal wiggle on the root layout.
 * Optional icons are set to GONE when the model leaves them null, and the start callback runs
 * inside showTask just before the animator starts.
 */
package com.daldano.common.ui.horizontal_task

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.ActionButtonModel
import app.core.HorizontalTaskBinding
import com.engbright.R

class HorizontalTaskView(
    context: Context, attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {

    @JvmField
    val binding: HorizontalTaskBinding
    @JvmField
    var onAnimationStart: () -> Unit = {}
    /**
     * The animator is loaded on first use, from either branch of showTask, and is bound to
     * rootLayout as its target.
     */
    private val animator: Animator by lazy {
        AnimatorInflater.loadAnimator(context, R.animator.animator_wiggle_horizontal).apply {
            setTarget(binding.rootLayout)
        }
    }

    init {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.view_horizontal_task, this, false)
        addView(contentView)
        binding = HorizontalTaskBinding.bind(contentView)
    }

    fun showTask(taskModel: ActionButtonModel) {
        binding.label.text = taskModel.primaryLabel
        binding.label.visibility = VISIBLE

        binding.primaryIcon.setImageResource(taskModel.primaryIconRes)
        binding.primaryIcon.visibility = VISIBLE

        // A null resource hides the icon with GONE so it takes no space, instead of leaving an
        // image from an earlier call on screen.
        taskModel.secondaryIconRes?.let {
            binding.secondaryIcon.setImageResource(it)
            binding.secondaryIcon.visibility = VISIBLE
        } ?: run {
            binding.secondaryIcon.visibility = GONE
        }

        taskModel.chevronIconRes?.let {
            binding.chevronIcon.setImageResource(it)
            binding.chevronIcon.visibility = VISIBLE
        } ?: run {
            binding.chevronIcon.visibility = GONE
        }

        binding.rootLayout.setBackgroundResource(taskModel.backgroundRes)

        if (taskModel.hasAnimation) {
            // The callback fires when the wiggle is scheduled, not when it visibly begins, because
            // the animator waits 600 ms after start.
            onAnimationStart()
            animator.startDelay = 600
            animator.start()
        } else {
            animator.cancel()
        }
    }

    fun setOnAnimationStartListener(listener: () -> Unit) {
        onAnimationStart = listener
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}

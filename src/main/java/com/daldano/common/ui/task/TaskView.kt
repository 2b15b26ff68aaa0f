/*
 * A ConstraintLayout that shows one task row from a LabelModel. bindTask writes labels, icons and
 * the background into the inflated TaskBinding, then stops or restarts a pulsing alpha animation.
 * A listener set with setOnAnimationStartListener is called from bindTask only if it was set
 * before that bind. The animator is built on the first bind and reused by every later one.
 */
package com.daldano.common.ui.task

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.engbright.R

import app.core.LabelModel
import app.core.TaskBinding

class TaskView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {

    private val binding: TaskBinding =
        TaskBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_task, this, false))
            .also {
                addView(it.root)
            }

    /**
     * Fades the row's alpha from 0.7 to 1 and back, repeating without end. It is built lazily, on
     * the first bindTask call that touches it.
     */
    private val animator: Animator by lazy {
        ObjectAnimator.ofFloat(binding.root, View.ALPHA, 0.7f, 1f).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
        }
    }

    /**
     * The default is a no-op, so bindTask can call it whether or not a listener was set. It runs
     * at once when start is called, not when the delayed fade becomes visible 600 ms later.
     */
    private var animationStartAction: () -> Unit = {}

    /**
     * Null fields hide their view, and non-null fields make it visible again, so a view hidden
     * by one model is shown when bound to a later one that sets it.
     */
    fun bindTask(model: LabelModel) {
        if (model.primaryLabel != null) {
            binding.primaryText.text = model.primaryLabel
            binding.primaryText.visibility = View.VISIBLE
        } else {
            binding.primaryText.visibility = View.GONE
        }

        if (model.secondaryLabel != null) {
            binding.secondaryText.text = model.secondaryLabel
            binding.secondaryText.visibility = View.VISIBLE
        } else {
            binding.secondaryText.visibility = View.GONE
        }

        if (model.primaryIconRes != null) {
            binding.primaryIcon.setImageResource(model.primaryIconRes)
            binding.primaryIcon.visibility = View.VISIBLE
        } else {
            binding.primaryIcon.visibility = View.GONE
        }

        if (model.secondaryIconRes != null) {
            binding.secondaryIcon.setImageResource(model.secondaryIconRes)
            binding.secondaryIcon.visibility = View.VISIBLE
        } else {
            binding.secondaryIcon.visibility = View.GONE
        }

        if (model.backgroundRes != null) {
            binding.root.setBackgroundResource(model.backgroundRes)
        } else {
            // Resource 0 clears the background, so a background from an earlier model does not
            // stay.
            binding.root.setBackgroundResource(0)
        }

        // Every bind cancels first, so a row rebound to a model without animation stops pulsing.
        animator.cancel()
        if (model.hasAnimation) {
            // Set again on every bind, before start, so each restart waits 600 ms.
            animator.startDelay = 600
            animationStartAction()
            animator.start()
        }
    }

    fun setOnAnimationStartListener(action: () -> Unit) {
        animationStartAction = action
    }

    /**
     * Wraps the lambda in a click listener on this whole view. A later call replaces the earlier
     * listener.
     */
    fun setOnClickAction(action: () -> Unit) {
        setOnClickListener { action() }
    }
}

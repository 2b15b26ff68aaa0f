/*
 * Reacts to the end of the progress animation by swapping the created icon to a white check, then
 * growing it from 5% to full size with a bounce over 500 ms. The icon is made visible when that
 * scale animation starts. The ready text and start button appear only after it ends, so the start
 * control shows once the icon has settled.
 */
package com.daldano.presentation.onboarding.pages.testing.create_programm

import android.animation.Animator
import android.view.View
import android.view.animation.BounceInterpolator
import com.engbright.R
import x.FragmentCreateProgramBinding

class CreateProgramAnimatorListener(
    private val binding: FragmentCreateProgramBinding,
    private val fragment: CreateProgramFragment,
) : Animator.AnimatorListener {

    companion object {
        fun showCreatedIcon(binding: FragmentCreateProgramBinding) {
            binding.ivCreated.visibility = View.VISIBLE
        }

        private fun showReadyMessage(binding: FragmentCreateProgramBinding, fragment: CreateProgramFragment) {
            binding.readyTextView.text = fragment.getString(R.string.Programm_is_ready_lets_go)
            binding.startTextView.visibility = View.VISIBLE
        }
    }

    override fun onAnimationStart(animation: Animator?) {}

    override fun onAnimationEnd(animation: Animator?) {
        with(binding) {
            ivCreated.setImageResource(R.drawable.ic_check_white)
            // Starting at 5% scale lets the bounce grow the check from almost nothing to full
            // size.
            ivCreated.scaleX = 0.05f
            ivCreated.scaleY = 0.05f
            ivCreated.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(500)
                .withStartAction {
                    showCreatedIcon(this)
                }
                .withEndAction {
                    showReadyMessage(this, fragment)
                }
                .setInterpolator(BounceInterpolator())
                .start()
        }
    }

    override fun onAnimationCancel(animation: Animator?) {}

    override fun onAnimationRepeat(animation: Animator?) {}
}

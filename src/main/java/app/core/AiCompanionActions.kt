/*
 * Animator callbacks for the AI companion view. The colour listener repaints the tasks counter on
 * each frame, the end actions swap its text or clear the view's animation flags, and ScaleUpdater
 * scales a view by the animation fraction. They work on the companion's binding and its
 * tasksAnimated and isAnimating flags, which the end actions reset once an animation finishes.
 */
package app.core

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import com.daldano.common.ui.companion.AiCompanionView

/**
 * The companion's tasks counter while its colours animate (AiDialogTrainingFragment.updateState):
 * [kind] 0 and 2 tint its background, 1 and 3 colour its text and icon.
 */
class CompanionColorListener(val view: AiCompanionView, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Int values, such as an ARGB animation, or this cast throws.
        val color = animation.animatedValue as Int
        val tasksText = view.binding.btnAiTasks
        when (kind) {
            // Any kind other than 0 and 2 takes the text path.
            0, 2 -> tasksText.backgroundTintList = ColorStateList.valueOf(color)
            else -> {
                tasksText.setTextColor(color)
                tasksText.compoundDrawableTintList = ColorStateList.valueOf(color)
            }
        }
    }
}

/** Puts the counter's new [text] in once its colour change has ended. */
class CompanionTextAction(val view: AiCompanionView, val kind: Int, val text: String) : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        view.binding.btnAiTasks.text = text
    }
}

/**
 * The end of one of the companion's animations: [kind] 0, the counter's, lets the next count
 * animate; 1, the avatar's return to its size, leaves the companion not animating.
 */
class CompanionEndAction(val view: AiCompanionView, val kind: Int) : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        when (kind) {
            // Any kind other than 0 clears isAnimating.
            0 -> view.tasksAnimated = false
            else -> view.isAnimating = false
        }
    }
}

/** A view's scale from [ScaleRange.from] to [ScaleRange.to] as an animation's fraction goes from 0 to 1. */
class ScaleUpdater(val kind: Int, val range: ScaleRange) : (View, Float) -> Unit {
    override fun invoke(view: View, fraction: Float) {
        // Linear interpolation: from 1.0 to 1.2 at fraction 0.5 gives 1.1; fractions outside 0 to
        // 1 extrapolate beyond the range.
        val scale = range.from + (range.to - range.from) * fraction
        view.scaleX = scale
        view.scaleY = scale
    }
}

data class ScaleRange(val from: Float, val to: Float)

/** A text view's colours by resource. */
object TextViews {
    @JvmStatic
    fun setTextColorRes(view: TextView, colorRes: Int) {
        // getColor resolves against the view's own context, so the colour follows that context's
        // theme.
        view.setTextColor(view.context.getColor(colorRes))
    }

    @JvmStatic
    fun setBackgroundTintRes(view: TextView, colorRes: Int) {
        view.backgroundTintList = ColorStateList.valueOf(view.context.getColor(colorRes))
    }
}

/*
 * Fades views in and out over 300 ms with ViewPropertyAnimator, which starts by itself, so callers
 * hold no animator.
 */
package app.core

import android.view.View

/**
 * The screens' fade animations of a view (the default duration; the callers pass only the view
 * and an end action).
 */
object AnimatorUtils {
    private const val DURATION = 300L

    /** Fades [view] out, then runs [endAction]. */
    @JvmStatic
    @JvmOverloads
    fun animate(view: View, endAction: Function0<Any?>? = null) {
        // After the fade the view stays at alpha 0 and keeps its visibility; endAction may be
        // null.
        view.animate().alpha(0f).setDuration(DURATION).withEndAction { endAction?.invoke() }
    }

    /** Shows [view] and fades it in from transparent. */
    @JvmStatic
    fun fadeIn(view: View) {
        // Alpha is reset before the view is shown, so the view never appears at its old opacity.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(DURATION)
    }
}

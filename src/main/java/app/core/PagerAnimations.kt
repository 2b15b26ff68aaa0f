/*
 * Adds an animated page change to ViewPager2. The fake drag begins when the animator starts and
 * ends when it finishes, so the pager settles by its own drag logic after the last update.
 */
@file:JvmName("PagerAnimations")

package app.core

import android.animation.ValueAnimator
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.viewpager2.widget.ViewPager2

/**
 * Moves the pager to [index] by a fake drag of [duration] ms, so the page comes in (and is
 * selected) as if the user had swiped; a [duration] of 0 jumps.
 */
fun ViewPager2.animateToPage(index: Int, duration: Long = 300L) {
    // Checked before the same-page and dragging guards, so a zero duration jumps even while a fake
    // drag runs.
    if (duration == 0L) {
        setCurrentItem(index, false)
        return
    }
    // Already there, or on the way there: one drag at a time.
    if (index == currentItem || isFakeDragging) return
    // The total drag distance in pixels, signed by direction: a width of 1080 moving from page 1
    // to page 3 gives 2160.
    val animator = ValueAnimator.ofInt(0, width * (index - currentItem))
    animator.addUpdateListener(AnimationUpdateListener(IntCounter2(), 1, this))
    animator.doOnStart { beginFakeDrag() }
    animator.doOnEnd { endFakeDrag() }
    animator.duration = duration
    animator.start()
}

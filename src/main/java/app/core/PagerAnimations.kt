@file:JvmName("PagerAnimations")

package app.core

import androidx.viewpager2.widget.ViewPager2

/** Moves the pager to [index]: a smooth scroll, or a jump when [duration] is 0. */
fun ViewPager2.animateToPage(index: Int, duration: Long = 300L) {
    setCurrentItem(index, duration > 0L)
}

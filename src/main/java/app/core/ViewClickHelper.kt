/*
 * Java-callable wrappers: one routes a click through the 500 ms debounced listener and drops the
 * action's result, the other sets a listener with no debounce.
 */
package app.core

import android.view.View

/** The screens' Java-shaped name for [setOnSafeClickListener]. */
object ViewClickHelper {
    @JvmStatic
    fun setClickAction(view: View, action: Function1<View, Any?>) = view.setOnSafeClickListener { action(it) }

    /** A plain click listener: the word keyboard's keys take every tap. */
    @JvmStatic
    fun setClickListener(view: View, action: (View) -> Unit) = view.setOnClickListener(action)
}

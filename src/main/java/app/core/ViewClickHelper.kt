package app.core

import android.view.View

/** The screens' Java-shaped name for [setOnSafeClickListener]. */
object ViewClickHelper {
    @JvmStatic
    fun setClickAction(view: View, action: Function1<View, Any?>) = view.setOnSafeClickListener { action(it) }
}

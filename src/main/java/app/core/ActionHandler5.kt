package app.core

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.daldano.util.NavigationBarView

/**
 * Each callback here acts on target, cast to the type that callback expects, so a target of
 * another type fails with ClassCastException at the cast. kind selects the behaviour (the other
 * kinds wait in ActionHandler5.screens.kt).
 */
class ActionHandler5(

    val kind: Int,

    val target: Any,

    ) : OnApplyWindowInsetsListener {

    /**
     * Keeps the bar height equal to the bottom inset. Layout is requested only when the height
     * changes, so repeated insets dispatches cost no layout pass. The insets are returned
     * unchanged for other views.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationBar: NavigationBarView = this.target as NavigationBarView
        val values = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val bottom = values.bottom
        if (navigationBar.barHeight != bottom) {
            navigationBar.barHeight = bottom
            navigationBar.requestLayout()
        }
        return insets
    }
}

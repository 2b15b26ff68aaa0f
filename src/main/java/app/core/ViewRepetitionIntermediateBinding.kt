/*
 * Inflates or wraps the shared intermediate-screen layout and exposes its seven views; bind looks
 * each child up with requireViewById in constructor order.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.engbright.R

/**
 * View binding of view_repetition_intermediate, the layout the repetition and fast-brain
 * intermediate screens share (ViewRepetitionIntermediateInflater): a back button, the icon, the
 * counter text, the single action button and the yes/no pair.
 */
class ViewRepetitionIntermediateBinding(
    private val root: View,
    @JvmField val backButton: View,
    @JvmField val icon: ImageView,
    @JvmField val counterText: TextView,
    @JvmField val actionButton: TextView,
    @JvmField val yesButton: TextView,
    @JvmField val noButton: TextView,
) : BindingRoot {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewRepetitionIntermediateBinding {
            // Passing false keeps inflate from attaching, so attachment happens only through the
            // next step.
            val view = inflater.inflate(R.layout.view_repetition_intermediate, parent, false)
            // With a null parent nothing is attached, even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The first missing id throws IllegalArgumentException, so a returned binding never holds
         * a null view.
         */
        @JvmStatic
        fun bind(view: View) = ViewRepetitionIntermediateBinding(
            view,
            view.requireViewById(R.id.backButton),
            view.requireViewById(R.id.icon),
            view.requireViewById(R.id.counterText),
            view.requireViewById(R.id.actionButton),
            view.requireViewById(R.id.yesButton),
            view.requireViewById(R.id.noButton),
        )
    }
}

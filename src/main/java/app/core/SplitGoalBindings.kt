/*
 * Binds the goal-card layouts to typed holders: each class keeps the card's root and the text
 * views its layout must contain, and each static bind builds one from an already inflated view.
 * Because bind uses requireViewById, a layout lacking one of the listed ids fails at bind time
 * with IllegalArgumentException rather than leaving a null field.
 */
package app.core

import android.view.View
import android.widget.TextView
import com.engbright.R

/*
 * View bindings of the goal cards the first split page adds below its text (travel is
 * ProblemCardsBinding): view_onboarding_split_1_1 (job), _1_3 (education), _1_4 (content), _1_5 (skill).
 */

class ViewJobBinding(val root: View) {
    /**
     * JvmStatic lets Java callers write ViewJobBinding.bind(view); the job card exposes only its
     * root.
     */
    companion object {
        @JvmStatic
        fun bind(view: View) = ViewJobBinding(view)
    }
}

class ViewEducationBinding(val root: View, val body: TextView) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ViewEducationBinding(view, view.requireViewById<TextView>(R.id.body))
    }
}

class ViewContentBinding(val root: View, val articles: TextView, val videos: TextView, val websites: TextView, val songs: TextView) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ViewContentBinding(
            view,
            view.requireViewById<TextView>(R.id.articles),
            view.requireViewById<TextView>(R.id.videos),
            view.requireViewById<TextView>(R.id.websites),
            view.requireViewById<TextView>(R.id.songs),
        )
    }
}

class ViewSkillBinding(val root: View, val body: TextView) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ViewSkillBinding(view, view.requireViewById<TextView>(R.id.body))
    }
}

/*
 * Each class finds its views by id once. requireViewById throws IllegalArgumentException on a
 * missing id, so a layout that lacks a view fails at binding rather than at first use. The screen
 * binding inflates its own layout. The row bindings only wrap views that are already inflated, one
 * class per topic count, so each looks up exactly the rows its layout has. The screen binding's
 * fields are @JvmField. The row bindings' properties are plain vals, which Java reads through
 * getters.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.engbright.R

/*
 * View bindings of the topics-learned screen (fragment_topics_learned) and of the topic rows
 * FlexibleHolder adds to it, one layout for each count of topics (include_trainings_trained_topics_1
 * to _4): each topic has its icon, the block that bounces in and the topic's name.
 */

class TopicsLearnedBinding(
    private val root: View,
    @JvmField val wordsLearnedText: TextView,
    @JvmField val problemWordsText: TextView,
    @JvmField val topicsContainer: LinearLayout,
    @JvmField val actionButton: TextView,
) : BindingRoot {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TopicsLearnedBinding {
            // parent may be null; attachToParent then does nothing, since addView is reached only
            // through parent?.
            val view = inflater.inflate(R.layout.fragment_topics_learned, parent, false)
            if (attachToParent) parent?.addView(view)
            // The order of the arguments must match the constructor: words learned, problem words,
            // container, then button.
            return TopicsLearnedBinding(
                view,
                view.requireViewById(R.id.wordsLearnedText),
                view.requireViewById(R.id.problemWordsText),
                view.requireViewById(R.id.topicsContainer),
                view.requireViewById(R.id.actionButton),
            )
        }
    }
}

/**
 * Binds the one-topic layout. Lookups search the given view and its descendants, so it must be
 * that layout's root or an ancestor of the rows.
 */
class IncludeTrainingsTrainedTopics1Binding(
    val topic1Icon: ImageView, val topic1Title: View, val topic1Count: TextView,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = IncludeTrainingsTrainedTopics1Binding(
            view.requireViewById(R.id.topic1Icon), view.requireViewById(R.id.topic1Title), view.requireViewById(R.id.topic1Count),
        )
    }
}

/**
 * Same as the one-topic binding, plus a second row; all six ids must exist, or bind throws.
 */
class IncludeTrainingsTrainedTopics2Binding(
    val topic1Icon: ImageView, val topic1Title: View, val topic1Count: TextView,
    val topic2Icon: ImageView, val topic2Title: View, val topic2Count: TextView,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = IncludeTrainingsTrainedTopics2Binding(
            view.requireViewById(R.id.topic1Icon), view.requireViewById(R.id.topic1Title), view.requireViewById(R.id.topic1Count),
            view.requireViewById(R.id.topic2Icon), view.requireViewById(R.id.topic2Title), view.requireViewById(R.id.topic2Count),
        )
    }
}

/**
 * Same pattern with three rows; all nine ids must exist under the given view.
 */
class IncludeTrainingsTrainedTopics3Binding(
    val topic1Icon: ImageView, val topic1Title: View, val topic1Count: TextView,
    val topic2Icon: ImageView, val topic2Title: View, val topic2Count: TextView,
    val topic3Icon: ImageView, val topic3Title: View, val topic3Count: TextView,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = IncludeTrainingsTrainedTopics3Binding(
            view.requireViewById(R.id.topic1Icon), view.requireViewById(R.id.topic1Title), view.requireViewById(R.id.topic1Count),
            view.requireViewById(R.id.topic2Icon), view.requireViewById(R.id.topic2Title), view.requireViewById(R.id.topic2Count),
            view.requireViewById(R.id.topic3Icon), view.requireViewById(R.id.topic3Title), view.requireViewById(R.id.topic3Count),
        )
    }
}

/**
 * Four rows, the most any of these layouts holds; all twelve ids must exist, or bind throws
 * IllegalArgumentException.
 */
class IncludeTrainingsTrainedTopics4Binding(
    val topic1Icon: ImageView, val topic1Title: View, val topic1Count: TextView,
    val topic2Icon: ImageView, val topic2Title: View, val topic2Count: TextView,
    val topic3Icon: ImageView, val topic3Title: View, val topic3Count: TextView,
    val topic4Icon: ImageView, val topic4Title: View, val topic4Count: TextView,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = IncludeTrainingsTrainedTopics4Binding(
            view.requireViewById(R.id.topic1Icon), view.requireViewById(R.id.topic1Title), view.requireViewById(R.id.topic1Count),
            view.requireViewById(R.id.topic2Icon), view.requireViewById(R.id.topic2Title), view.requireViewById(R.id.topic2Count),
            view.requireViewById(R.id.topic3Icon), view.requireViewById(R.id.topic3Title), view.requireViewById(R.id.topic3Count),
            view.requireViewById(R.id.topic4Icon), view.requireViewById(R.id.topic4Title), view.requireViewById(R.id.topic4Count),
        )
    }
}

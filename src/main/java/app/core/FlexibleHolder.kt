/*
 * Serves as an RxJava Consumer and Function over untyped values, where the role in use decides
 * what payload holds. apply() treats payload as a TopicsLocalStore. It loads topics for at most
 * number of the incoming ids and maps the loaded result with TypedDispatcher.LIST_MAPPER. accept()
 * treats payload as a WeakReference to a TopicsLearnedFragment. It fills in the learned-word and
 * problem-word texts and inflates one of four topic layouts. A single instance fits only one of
 * the two roles, because each casts payload to a different type.
 */
package app.core

import android.view.LayoutInflater
import com.daldano.presentation.trainings.topics_learned.TopicsLearnedFragment
import com.engbright.R
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.lang.ref.WeakReference

/**
 * Multi-purpose holder; [variant] selects which of its roles the instance plays. Built here: the
 * topics-learned screen's topic loader (apply: the learned topics of the given ids, at most
 * [number]) and binder (accept: the topics and [number] problem words shown on the screen). Its
 * other roles wait in FlexibleHolder.screens.kt.
 */
class FlexibleHolder : Consumer<Any>, Function<Any, Any> {

    @JvmField
    val variant: Int

    /**
     * In apply this caps how many ids are loaded. In accept it is the problem-word count shown on
     * screen.
     */
    @JvmField
    var number: Int = 0

    /**
     * A payload of the wrong type for the method called fails with ClassCastException at the cast.
     */
    @JvmField
    var payload: Any? = null

    constructor(number: Int, variant: Int, payload: Any?) {
        this.variant = variant
        this.payload = payload
        this.number = number
    }

    override fun accept(t: Any) {
        // Only lists of 1 to 4 topics are laid out. An empty or larger list is refused.
        val result = t as List<*>
        // If the fragment has already been collected, accept returns without doing anything. That
        // includes skipping the size check, so an out-of-range list passes silently.
        val fragment = (payload as WeakReference<*>).get() as TopicsLearnedFragment?
        if (fragment != null) {
            val problemWords = number
            // The list size serves both as the plural quantity and as the formatted number, so
            // three topics select the quantity-3 form with 3 inserted.
            fragment.binding.wordsLearnedText
                .setText(
                    fragment.resources
                        .getQuantityString(R.plurals.well_done_words_learned, result.size, result.size)
                )
            if (problemWords > 0) {
                fragment.binding.problemWordsText
                    .setText(
                        fragment.resources
                            .getQuantityString(R.plurals.label_problem_words, problemWords, problemWords)
                    )
            } else {
                // A problem-word count of zero or below shows a fixed message, with its plural
                // form picked by the constant quantity 4.
                fragment.binding.problemWordsText
                    .setText(
                        fragment.resources
                            .getQuantityString(R.plurals.lu_words_are_alright, 4, 4)
                    )
            }
            val inflater = LayoutInflater.from(fragment.context)
            when (result.size) {
                1 -> {
                    val container = fragment.binding.topicsContainer
                    // The layout is inflated with attachToRoot false and then added explicitly.
                    // Each call appends a new block, so calling accept twice on one fragment
                    // stacks two topic blocks.
                    val view = inflater.inflate(R.layout.include_trainings_trained_topics_1, container, false)
                    container.addView(view)
                    val topics = IncludeTrainingsTrainedTopics1Binding.bind(view)
                    fragment.bindTopic(topics.topic1Icon, topics.topic1Title, topics.topic1Count, result.first() as LearnedTopic)
                }
                2 -> {
                    val container = fragment.binding.topicsContainer
                    val view = inflater.inflate(R.layout.include_trainings_trained_topics_2, container, false)
                    container.addView(view)
                    val topics = IncludeTrainingsTrainedTopics2Binding.bind(view)
                    fragment.bindTopic(topics.topic1Icon, topics.topic1Title, topics.topic1Count, result.first() as LearnedTopic)
                    // For two topics, first and last are simply indices 0 and 1.
                    fragment.bindTopic(topics.topic2Icon, topics.topic2Title, topics.topic2Count, result.last() as LearnedTopic)
                }
                3 -> {
                    val container = fragment.binding.topicsContainer
                    val view = inflater.inflate(R.layout.include_trainings_trained_topics_3, container, false)
                    container.addView(view)
                    val topics = IncludeTrainingsTrainedTopics3Binding.bind(view)
                    fragment.bindTopic(topics.topic1Icon, topics.topic1Title, topics.topic1Count, result.first() as LearnedTopic)
                    // Topics fill the slots in list order: index 0 goes to slot 1, index 1 to slot
                    // 2, and the last to slot 3.
                    fragment.bindTopic(topics.topic2Icon, topics.topic2Title, topics.topic2Count, result[1] as LearnedTopic)
                    fragment.bindTopic(topics.topic3Icon, topics.topic3Title, topics.topic3Count, result.last() as LearnedTopic)
                }
                4 -> {
                    val container = fragment.binding.topicsContainer
                    val view = inflater.inflate(R.layout.include_trainings_trained_topics_4, container, false)
                    container.addView(view)
                    val topics = IncludeTrainingsTrainedTopics4Binding.bind(view)
                    fragment.bindTopic(topics.topic1Icon, topics.topic1Title, topics.topic1Count, result.first() as LearnedTopic)
                    fragment.bindTopic(topics.topic2Icon, topics.topic2Title, topics.topic2Count, result[1] as LearnedTopic)
                    fragment.bindTopic(topics.topic3Icon, topics.topic3Title, topics.topic3Count, result[2] as LearnedTopic)
                    fragment.bindTopic(topics.topic4Icon, topics.topic4Title, topics.topic4Count, result.last() as LearnedTopic)
                }
                else -> throw IllegalArgumentException("different topics count should be in 1..4 range. your value is " + result.size)
            }
        }
    }

    override fun apply(t: Any): Any {
        val result = t as List<*>
        // Every id is cast to Long before take runs, so a non-Long element throws even if it would
        // have been dropped. For example, ids [5, 9, 12] with number 2 load [5, 9]. A number of 0
        // loads an empty list, and a negative number makes take throw.
        return (payload as TopicsLocalStore).load(result.map { it as Long }.take(number))
            .map(TypedDispatcher.LIST_MAPPER)
    }
}

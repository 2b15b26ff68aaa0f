/*
 * Loads the learned topics off the main thread and shows them on it. On the button, it chooses the
 * next screen from the full topic list and the words still left. initialize and
 * onTopicsProgressLoaded both do nothing when no view is attached.
 */
package app.core

import com.daldano.presentation.trainings.progress.TrainingProgressType
import com.daldano.presentation.trainings.topics_learned.TopicsLearnedFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * Presenter of the topics-learned screen (its topics loaded and bound by FlexibleHolder, its button
 * ActionHandler3 case 1): the topics of the words just learned, at most four, with the problem
 * words; then, on the button, the tutorial when the first topic has just been learned to its last
 * word, or else the day's learning progress.
 */
class TopicsLearnedPresenter(@JvmField val repository: TopicsLocalStore) : BasePresenter<TopicsLearnedFragment>() {

    fun initialize(problemWordsCount: Int, topicIds: List<Long>) {
        // Returns early when no view is attached, so nothing is loaded before the fragment
        // attaches.
        val fragment = view ?: return
        // The subscription is added to the presenter's disposables. Loading runs on io and
        // delivery on the main thread. An error is only printed, and the screen shows nothing for
        // it.
        disposables.add(
            Single.just(topicIds).flatMap { ids -> FlexibleHolder(4, 0, repository).apply(ids) as Single<*> }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FlexibleHolder(problemWordsCount, 0, WeakReference(fragment))) { it.printStackTrace() }
        )
    }

    /**
     * ActionHandler3 case 1's result: every topic and the words left to learn. A topic is learned
     * when none of its words is left; the first one, learned by this training, leads to the
     * tutorial.
     */
    @Suppress("UNCHECKED_CAST")
    fun onTopicsProgressLoaded(result: Pair<*, *>) {
        val fragment = view ?: return
        val args = fragment.args
        // The ids of topics that still have at least one word left; every topic not in this set
        // counts as learned.
        val topicsWithWordsLeft = (result.second as List<WordModel>).map { it.topicId }.toSet()
        val learnedTopics = (result.first as List<TopicModel>).filter { it.isEnabled && it.id !in topicsWithWordsLeft }
        // Suppose topics A and B are enabled, only A has no word left, and A's id is in the
        // screen's topicIds: the tutorial opens. With two learned topics, or with the one not in
        // topicIds, the progress screen opens.
        val firstTopicLearnedNow = learnedTopics.size == 1 && learnedTopics[0].id in args.topicIds
        NavigationUtils.navigate(
            fragment,
            if (firstTopicLearnedNow) {
                ActionTopicsLearnedToTutorial(args.placeStartedFrom, args.selectedTopicId)
            } else {
                ActionTopicsLearnedToTrainingProgress(args.placeStartedFrom, TrainingProgressType.LEARN_NEW_WORDS, args.selectedTopicId)
            }
        )
    }
}

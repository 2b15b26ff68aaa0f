/*
 * Loads the enabled topics as soon as the model is created: it queries bright-db on the I/O thread
 * and publishes through EventHandler kind 17 on the main thread. Each switch builds a new state
 * from the current one, copying every topic with its selection set, and publishes it; the
 * select-all key changes all topics at once. Submitting splits the current topics by selection. It
 * then writes the selected ids as selected and the rest as unselected, one write after the other.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The onboarding's topics page model: bright-db's enabled topics (the already selected ones
 * first; DatabaseQueryFunction 12, ordered by EventHandler kind 17), switched one by one or all at once; continuing stores the
 * choice in bright-db.
 */
class SelectTopicsViewModel(private val topicDao: TopicDao, private val events: EventLogger) : BaseViewModel() {
    /**
     * Null until the first load publishes, and a switch made while it is null publishes null
     * again.
     */
    val topicsState = MutableLiveData<SelectTopicsState>()

    /**
     * A load failure is only logged, and the state then stays null.
     */
    init {
        @Suppress("UNCHECKED_CAST")
        disposables.add(
            (Database.createSingle(topicDao.database, DatabaseQueryFunction(12)) as Single<List<*>>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ EventHandler(17, this).accept(it) }, { AppLogger2.logger.logError(it) })
        )
    }

    fun onTopicChecked(state: Int, key: String) {
        // Only state 1 means checked; 0 or any other value unchecks.
        val checked = state == 1
        // The "select_all" key toggles every topic. Any other key must be a topic id that parses
        // as a Long, or toLong throws.
        val isSelectAll = key == "select_all"
        var newState: SelectTopicsState? = null
        if (isSelectAll) {
            // The select-all event is sent before the new state is published.
            events.log(TopicSelectionEvent(1, checked))
            if (topicsState.value != null) {
                val items = topicsState.value?.topics
                // copy makes new models, so the previous state's list is left untouched. For
                // example, select-all with state 1 turns topics [3 unselected, 5 selected] into [3
                // selected, 5 selected].
                @Suppress("UNCHECKED_CAST")
                val list: List<*> = (items as Iterable<TopicModel>).map { it.copy(isSelected = checked) }
                newState = SelectTopicsState(list)
            }
            // With no current state, null is published.
            topicsState.value = newState
            return
        }
        val topicId = key.toLong()
        if (topicsState.value != null) {
            val items = topicsState.value?.topics
            @Suppress("UNCHECKED_CAST")
            val list: List<*> = (items as Iterable<TopicModel>).map {
                // Only the topic with the matching id changes. The others keep their
                // selection.
                it.copy(isSelected = if (topicId == it.id) checked else it.isSelected)
            }
            // For example, key "5" with state 0 turns [3 selected, 5 selected] into [3 selected, 5
            // unselected].
            newState = SelectTopicsState(list)
        }
        topicsState.value = newState
    }

    /** Stores which topics are chosen (TopicModel.isSelected). */
    fun onSubmitTopics() {
        // Without a current state, the method returns and nothing is written.
        @Suppress("UNCHECKED_CAST")
        val topics = (topicsState.value?.topics ?: return) as List<TopicModel>
        // partition keeps the list order in both halves: [a selected, b not, c selected] gives [a,
        // c] and [b].
        val (selected, unselected) = topics.partition { it.isSelected }
        // The unselected write starts only after the selected write succeeds. If the first write
        // fails, the second never runs and the error is logged. There is no observeOn, because the
        // result is ignored and need not come back to the main thread.
        @Suppress("UNCHECKED_CAST")
        disposables.add(
            (topicDao.setSelected(selected.map { it.id }, true) as Single<Any>)
                .flatMap { topicDao.setSelected(unselected.map { it.id }, false) as Single<Any> }
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { AppLogger2.logger.logError(it) })
        )
    }
}

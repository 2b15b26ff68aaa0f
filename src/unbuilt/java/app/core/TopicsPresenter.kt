package app.core

import com.daldano.domain.analytics.AppEvent.LevelAndTopicsChangeSourceScreen
import com.daldano.presentation.settings.topics.TopicsFragment
import org.json.JSONArray

/**
 * Loads topics for the settings screen and, when a change source is set, reports added and removed
 * topics on leaving.
 */
class TopicsPresenter(
    private val analytics: EventTracker,
    private val topicsRepository: TopicsRepositoryHolder,
    private val topicsInteractor: VocabularyRepository
) : BasePresenter<TopicsFragment>() {

    var changeSource: LevelAndTopicsChangeSourceScreen? = null
    /**
     * Must be initialized before detachView when changeSource is non-null, or detach throws.
     */
    lateinit var initialSelectedTopics: ArrayList<Long>
    lateinit var wrappedTopics: List<TopicWrapper>
    lateinit var selectedTopics: List<Long>


    override fun attachView(view: TopicsFragment) {
        this.view = view
        val source = RoomRx.single(topicsInteractor.topicDao.database, DatabaseQuery(12))
            .subscribeOn(BackgroundSchedulers.io)
        disposables.add(
            AsyncSingle(source, MainScheduler.get(), 0)
                .subscribe(TopicsLoadedAction(17, this), ErrorConsumers.logError)
        )
    }

    /**
     * Reports the diff before calling super so the analytics use the state the user left.
     */
    override fun detachView(view: TopicsFragment) {
        val currentChangeSource = changeSource
        if (currentChangeSource != null) {
            val initialTopicIds = initialSelectedTopics
            val selectedTopicsIds = wrappedTopics.filter { it.isSelected }.map { it.id }
            val addedTopics = ArrayList<Long>()
            val removedTopics = ArrayList<Long>()
            // Removed are initial ids no longer selected; added are selected ids not initially
            // present. Unchanged selections yield empty arrays.
            initialTopicIds.forEach {
                if (!selectedTopicsIds.contains(it)) {
                    removedTopics += it
                }
            }
            selectedTopicsIds.forEach {
                if (!initialTopicIds.contains(it)) {
                    addedTopics += it
                }
            }
            // Net change; e.g. two added and three removed gives -1.
            val difference = addedTopics.size - removedTopics.size
            val addedArray = JSONArray()
            for (id in addedTopics) {
                addedArray.put(id)
            }
            val removedArray = JSONArray()
            for (id in removedTopics) {
                removedArray.put(id)
            }
            analytics.track(
                TopicsChangedEvent(
                    currentChangeSource,
                    TopicsChangeData(addedArray, removedArray, difference, 1)
                )
            )
        }
        super.detachView(view)
    }

}

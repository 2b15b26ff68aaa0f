/*
 * Loads topics off the main thread, shows them as settings rows, stores checkbox changes and, on
 * detach, reports how the selection changed. attachView starts the load. onTopicsLoaded keeps the
 * rows, and on the first load only it also keeps the baseline selection. Each checkbox change is
 * saved through topicsRepository and then mirrored into wrappedTopics by onTopicUpdated.
 * detachView compares wrappedTopics with the baseline.
 */
package app.core

import com.daldano.domain.analytics.AppEvent.LevelAndTopicsChangeSourceScreen
import com.daldano.presentation.settings.adapter.SettingsItems
import com.daldano.presentation.settings.topics.TopicsFragment
import com.engbright.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONArray

class TopicsPresenter(
    private val analytics: EventLogger,
    private val topicsRepository: TopicsLocalStore,
    private val topicsInteractor: VocabularyRepository
) : BasePresenter<TopicsFragment>() {

    /**
     * When null, detachView logs no change event.
     */
    var changeSource: LevelAndTopicsChangeSourceScreen? = null
    /**
     * detachView reads this when changeSource is set, so a load must finish before such a detach,
     * or the lateinit access throws.
     */
    lateinit var initialSelectedTopics: ArrayList<Long>
    /**
     * These are the current rows; the last-topic check and the change report both read the
     * selection from here.
     */
    var wrappedTopics: List<TopicModel> = emptyList()
    lateinit var selectedTopics: List<Long>


    override fun attachView(view: TopicsFragment) {
        this.view = view
        @Suppress("UNCHECKED_CAST")
        val source = (Database.createSingle(topicsInteractor.dao.database, DatabaseQueryFunction(12)) as Single<List<TopicModel>>)
            .subscribeOn(Schedulers.io())
        disposables.add(
            source.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onTopicsLoaded(it) }, { it.printStackTrace() })
        )
    }

    /** The enabled topics arrived (ActionDispatcher2 case 17): they are kept and shown. */
    fun onTopicsLoaded(topics: List<TopicModel>) {
        wrappedTopics = topics
        // The selection the screen opened with, for the change report on leaving.
        selectedTopics = topics.filter { it.isSelected }.map { it.id }
        // Only the first load sets the baseline; later reloads keep it, so the report compares
        // against the first loaded selection.
        if (!::initialSelectedTopics.isInitialized) {
            initialSelectedTopics = ArrayList(selectedTopics)
        }
        showTopics()
    }

    /** A topic's selection was stored (TopicsUpdateTask mode 1): its row shows it. */
    fun onTopicUpdated(topicId: Long, enabled: Boolean) {
        // Only the row with a matching id is replaced; an unknown id leaves the list unchanged but
        // still re-renders it.
        wrappedTopics = wrappedTopics.map { if (it.id == topicId) it.copy(isSelected = enabled) else it }
        showTopics()
    }

    /** A topic row's checkbox: the choice is stored, unless it would leave no topic selected. */
    fun onCheckBoxChanged(topicItem: SettingsItems.CheckBoxType, isNewSelected: Boolean) {
        if (topicItem is SettingsItems.TopicItem) {
            val topic  = topicItem.topicId
            // This counts stored selections, which change only after a save completes. With one
            // topic selected, unchecking it shows the dialog and stores nothing; checking another
            // topic is stored.
            val selectedCount = wrappedTopics.count { item -> item.isSelected }
            if(selectedCount == 1 && !isNewSelected){
                // Without a view, nothing is shown or stored.
                view?.let { fragment ->
                    DialogUtils.showAlertDialog(DialogUtils.variantFour, fragment.requireContext(), null, fragment.resources.getString(R.string.please_select_at_least_one_topic), fragment.resources.getString(R.string.ok), null, null, null, null, 0)
                }
            }  else {
                val repo: TopicsLocalStore = topicsRepository
                // The save is added to the presenter's disposables so it can be cancelled
                // with them; once stored, the row shows the new state.
                disposables.add(repo.setSelected(listOf(topic), isNewSelected).subscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()).subscribe({ onTopicUpdated(topic, isNewSelected) }, { it.printStackTrace() }))
            }
        } else {
            // Any other checkbox type is reported as unsupported and stores nothing.
            ErrorReporter.unsupported("There is no support for another checkbox types")
        }
    }

    private fun showTopics() {
        val fragment = view ?: return
        // An empty list is not submitted, so the screen keeps whatever it last showed.
        if (wrappedTopics.isEmpty()) return
        // The posted block reads wrappedTopics when it runs, so it submits the latest rows rather
        // than those at posting time.
        fragment.binding.recyclerView.post {
            @Suppress("UNCHECKED_CAST")
            fragment.adapter.value.submitList(SwitchFunction0(fragment, 18, wrappedTopics).invoke() as List<SettingsItems>)
        }
    }

    override fun detachView(view: TopicsFragment) {
        val currentChangeSource = changeSource
        if (currentChangeSource != null) {
            val initialTopicIds = initialSelectedTopics
            // Example: a baseline of [1, 2] and a current selection of [2, 3] give removed [1],
            // added [3] and difference 0.
            val selectedTopicsIds = wrappedTopics.filter { it.isSelected }.map { it.id }
            val addedTopics = ArrayList<Long>()
            val removedTopics = ArrayList<Long>()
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
            val difference = addedTopics.size - removedTopics.size
            val addedArray = JSONArray()
            for (id in addedTopics) {
                addedArray.put(id)
            }
            val removedArray = JSONArray()
            for (id in removedTopics) {
                removedArray.put(id)
            }
            analytics.log(
                SettingsEvents.TopicsChangedEvent(currentChangeSource, addedArray, removedArray, difference)
            )
        }
        super.detachView(view)
    }

}

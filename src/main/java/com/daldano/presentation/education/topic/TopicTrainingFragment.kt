/*
 * Shows the training tasks of one topic as a two-item list. The topic id arrives as a navigation
 * argument and is passed to the presenter in onCreate. showTasks turns a TopicProgressStats into
 * the list items, one for new words and one for due words. The close image pops the back stack.
 */
package com.daldano.presentation.education.topic

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.core.EventHandler
import app.core.FallbackSource
import app.core.StatusBarStyle
import app.core.TaskItemA
import app.core.TaskView2
import app.core.TopicProgressBinding
import app.core.TopicProgressStats
import app.core.TopicTrainingPresenter
import app.core.TouchFeedbackBinder
import app.core.TaskItemDelegate
import app.core.TasksAdapter
import app.core.TrainingUiMapper
import app.core.TypedHolder
import app.core.UiSettings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint
class TopicTrainingFragment :
    Hilt_TopicTrainingFragment<TopicProgressBinding, TopicTrainingFragment, TopicTrainingPresenter>(TopicProgressBinding::inflate) {
    @Inject
    lateinit var topicTrainingPresenter: Provider<TopicTrainingPresenter>

    @JvmField
    @Inject
    var navigator: TypedHolder? = null

    @Inject
    lateinit var inputFeedbackManager: TouchFeedbackBinder

    @JvmField
    @Inject
    var uiMapper: TrainingUiMapper? = null
    override val statusBarConfig: UiSettings = UiSettings(StatusBarStyle.Dark, StatusBarStyle.Dark, false)

    private val adapter = TasksAdapter()

    /**
     * Read lazily from the fragment's arguments through TopicTrainingFragmentArgs.fromBundle, so a
     * missing id comes back as -1.
     */
    val args: TopicTrainingFragmentArgs by navArgs()


    override fun createPresenter(): TopicTrainingPresenter {
        // Each call asks the provider, so whether a new presenter is returned depends on how its
        // binding is scoped.
        return topicTrainingPresenter.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onCreate runs before onViewCreated, so the presenter already holds the topic id,
        // possibly -1, before any view is built.
        presenter.selectedTopicId = args.selectedTopicId
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The close image goes back to where the topic was opened from.
            closeImage.setOnClickListener { findNavController().popBackStack() }
            // The delegate is added to the adapter before the adapter is set on tasksList, so the
            // adapter already has it when the list first asks for items.
            val adapterDelegate = TaskItemDelegate(EventHandler(23,
                this@TopicTrainingFragment),
                inputFeedbackManager, 7)
            adapter.addDelegate(adapterDelegate)
            tasksList.adapter = adapter
        }
    }

    /** The topic's tasks: learning the words not started yet, repeating the words due. */
    fun showTasks(stats: TopicProgressStats) {
        // The order is fixed: the new-words entry is first and the due-words entry second. Each
        // wraps a TaskView2 whose first value is 0.
        adapter.submitList(listOf(FallbackSource(TaskView2(0, stats.newWords)), TaskItemA(TaskView2(0, stats.dueWords))))
    }
    companion object {
        const val DEFAULT_INDEX = 0
    }
}

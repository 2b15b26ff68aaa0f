package com.daldano.presentation.education.topic

import android.os.Bundle
import android.view.View
import androidx.navigation.NavArgsLazy
import app.core.ArgsFactory
import app.core.ClickAction
import app.core.EventHandler
import app.core.ExerciseItemAdapterDelegate
import app.core.NoOpCallback
import app.core.OffsetItemDecoration
import app.core.StatusBarStyle
import app.core.SwitchingProvider2
import app.core.TasksAdapter
import app.core.TopicProgressBinding
import app.core.TopicTrainingPresenter
import app.core.TouchFeedbackBinder
import app.core.TrainingUiMapper
import app.core.TypedHolder
import app.core.UiSettings
import app.core.ViewClickHelper
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TopicTrainingFragment :
    Hilt_TopicTrainingFragment<TopicProgressBinding?, TopicTrainingFragment?, TopicTrainingPresenter?>(TopicProgressBinding::inflate) {
    @Inject
    lateinit var topicTrainingPresenter: SwitchingProvider2

    @JvmField
    @Inject
    var navigator: TypedHolder? = null

    @Inject
    lateinit var inputFeedbackManager: TouchFeedbackBinder

    @JvmField
    @Inject
    var analyticsTracker: TrainingUiMapper? = null
    override val statusBarConfig: UiSettings = UiSettings(StatusBarStyle.Dark, StatusBarStyle.Dark, false)

    /**
     * The adapter lives as long as the fragment, not the view, so delegates are added again each
     * time onViewCreated runs.
     */
    private val adapter = TasksAdapter()

    val args: TopicTrainingFragmentArgs by NavArgsLazy(TopicTrainingFragmentArgs::class,
        ArgsFactory(27,
            this))

    private val lazyDependency by lazy(NoOpCallback(17))


    override fun createPresenter(): TopicTrainingPresenter {
        return topicTrainingPresenter.get() as TopicTrainingPresenter
    }

    /**
     * Reads navigation args here because they are available from onCreate on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (presenter as TopicTrainingPresenter).selectedTopicId = args.selectedTopicId
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            val tasksList = this.tasksList
            // The close image gets its click action through the shared helper with this fragment
            // as target.
            ViewClickHelper.setClickListener(this.closeImage, ClickAction(29,
                this@TopicTrainingFragment))
            // The delegate must be added before the adapter is attached to the list so the first
            // bind finds a delegate for exercise items.
            val adapterDelegate = ExerciseItemAdapterDelegate(EventHandler(23,
                this@TopicTrainingFragment),
                inputFeedbackManager, 7)
            adapter.addDelegate(adapterDelegate)
            val context = root.context
            // Items are spaced by one and a half default margins; the second offset argument is
            // zero.
            val dimensionPixelOffset = resources.getDimensionPixelOffset(R.dimen.defaultMarginOneHalf)
            tasksList.addItemDecoration(OffsetItemDecoration(dimensionPixelOffset, 0, context), -1)
            tasksList.adapter = adapter
        }
    }
    companion object {
        const val DEFAULT_INDEX = 0
    }
}

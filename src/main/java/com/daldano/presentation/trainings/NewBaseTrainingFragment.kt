/*
 * Shows a training as a row of pages in a ViewPager2 and leaves every decision to the presenter.
 * The presenter fills the pages with setAdapter or showTasks and moves between them with
 * scrollToPosition, because swiping is turned off. The close icon and the system back button both
 * call the same presenter method. Resume, pause and view teardown are passed on to the view holder
 * of the page on screen, found through the pager's inner RecyclerView. Every binding call here
 * needs the view to exist, so these methods may only run between onViewCreated and onDestroyView.
 */
package com.daldano.presentation.trainings

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.AppUtils
import app.core.BaseBindingHolder
import app.core.NewBaseTrainingPresenter
import app.core.OnKeyboardTextChangedListener
import app.core.PageChangeListener
import app.core.SpacingItemDecoration
import app.core.StatusBarStyle
import app.core.TaskModel
import app.core.TrainingBinding
import app.core.TrainingItemsAdapter
import app.core.TrainingModel
import app.core.UiSettings
import app.core.hideAnimated
import app.core.showAnimated
import com.daldano.presentation.base.BaseMvpFragment
import com.engbright.R

/**
 * The self type V lets the shared MVP base hand each subclass its own concrete fragment type,
 * while P fixes which training presenter drives it.
 */
abstract class NewBaseTrainingFragment<V : NewBaseTrainingFragment<V, P>, P : NewBaseTrainingPresenter> :
    BaseMvpFragment<TrainingBinding, V, P>(TrainingBinding::inflate), OnKeyboardTextChangedListener {

    /**
     * When true, onResume does not tell the current page that it was navigated to; onPause still
     * tells it that it was navigated from.
     */
    var isBackgrounded = false

    override val statusBarConfig: UiSettings = UiSettings(StatusBarStyle.Light, StatusBarStyle.Light, false)

    val showsBottomBar: Boolean = true
    final override fun shouldShowSplash(): Boolean = showsBottomBar

    /**
     * ViewPager2 keeps its pages in a RecyclerView that is its first child, so the cast reads the
     * holder of the current item; it returns null before layout or when that holder is not a
     * BaseBindingHolder.
     */
    fun currentPageFragment(): BaseBindingHolder? {
        return (binding.viewPager.getChildAt(0) as RecyclerView)
            .findViewHolderForAdapterPosition(binding.viewPager.currentItem) as? BaseBindingHolder
    }

    /**
     * Created on first use of value, which is in onViewCreated, so presenter must be ready by
     * then.
     */
    val adapter = lazy {
        TrainingItemsAdapter(presenter, this)
    }

    val pageKeys = LinkedHashSet<Any>()

    /**
     * Builds a tag that identifies the pager item at [position].
     */
    fun itemTag(position: Int) =
        "${position}_${adapter.value.items[position]::class.java.simpleName}_${adapter.value.items[position].hashCode()}"

    final override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val spaceSize =
            resources.getDimension(R.dimen.defaultMarginOne) + resources.getDimension(R.dimen.defaultMarginTriple)

        // Each page is shifted against its offset: a neighbour at position 1 moves left by
        // spaceSize, and one at -1 moves right by the same amount.
        val spacePageTransformer = ViewPager2.PageTransformer { page, position ->
            page.translationX = -spaceSize * position
        }
        binding.viewPager.apply {
            this.adapter = this@NewBaseTrainingFragment.adapter.value
            // Up to four pages on each side stay bound.
            offscreenPageLimit = 4
            isUserInputEnabled = false
            setPageTransformer(spacePageTransformer)
            addItemDecoration(SpacingItemDecoration(R.dimen.defaultMarginTriple, 1, requireContext()))
            registerOnPageChangeCallback(PageChangeListener(2, this@NewBaseTrainingFragment))
        }
        // The close icon asks before the training is left.
        binding.toolbar.setOnCloseClickListener {
            presenter.onCloseTrainingClicked()
        }
        binding.toolbar.setTitle(getString(R.string.training))
        binding.keyboardView.setOnKeyboardTextChangedListener(this)
        // The callback is tied to the view lifecycle, so it goes away with the view and cannot
        // fire on a destroyed binding.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            presenter.onCloseTrainingClicked()
        }
    }

    final override fun onResume() {
        super.onResume()
        if (!isBackgrounded) {
            (currentPageFragment() as? BaseBindingHolder)?.onNavigatedTo()
        }
    }

    final override fun onPause() {
        (currentPageFragment() as? BaseBindingHolder)?.onNavigatedFrom()
        super.onPause()
    }

    final override fun onDestroyView() {
        (currentPageFragment() as? BaseBindingHolder)?.presenter?.onExitTraining()
        super.onDestroyView()
    }

    fun fadeContent(show: Boolean) {
        val content = binding.keyboardView
        if (show) {
            // The alpha is reset and the view made visible first, so the fade-in always starts
            // from transparent, even if an earlier hide left it gone.
            content.alpha = 0f
            content.visibility = View.VISIBLE
            content.showAnimated()
        } else {
            content.hideAnimated()
        }
    }

    /**
     * The loaded training becomes the pager's items and sets the progress bar's length; without the
     * word list card in front (whose button starts the tasks) the first task is shown at once.
     */
    fun setAdapter(trainingModel: TrainingModel) {
        // One step of progress per task: a right answer, or a last wrong one, takes it.
        binding.toolbar.setMaxProgress(trainingModel.currentTasks().size)
        // The same presenter flag decides whether the word list card goes in front and whether the
        // first task is skipped to.
        showTasks(presenter.isIndexReversed(), trainingModel.currentTasks())
        if (!presenter.isIndexReversed()) {
            presenter.showCurrentExercise(isScrolling = false)
        }
    }

    /** The pager's items: the word list card first when [showWords], then one item per task. */
    fun showTasks(showWords: Boolean, tasks: List<TaskModel>) {
        val items = adapter.value.items
        // The adapter's list is replaced in place, and the whole data set is then reported
        // changed, so every page is bound again; the !! throws if buildItems returns null.
        items.clear()
        items.addAll(AppUtils.buildItems(resources, showWords, tasks)!!)
        adapter.value.notifyDataSetChanged()
    }

    fun scrollToPosition(position: Int, isScrolling: Boolean) {
        // isScrolling chooses between an animated slide and an instant jump.
        binding.viewPager.setCurrentItem(position, isScrolling)
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
